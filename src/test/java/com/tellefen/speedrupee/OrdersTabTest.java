/*
 * Checks the orders tab's unpaid and paid lists, its empty state and its paging. Orders are
 * created and paid directly through UrlService calls that carry the login token.
 * PayStatusObserveble.get().push(true) then makes the tab reload, and the tests wait on the
 * adapters' item counts. openOrders returns the tab's root view. cell binds a fresh view holder to
 * read one row's text whether or not that row is laid out.
 */
package com.tellefen.speedrupee;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.example.skn.framework.util.SpUtil;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tellefen.speedrupee.activity.MainActivity;
import com.tellefen.speedrupee.fragment.OrderFragment;
import com.tellefen.speedrupee.util.HttpUtil;
import com.tellefen.speedrupee.util.PayStatusObserveble;
import com.tellefen.speedrupee.util.UrlService;

import org.junit.Test;

public class OrdersTabTest extends AppTestBase {

    private static final String PHONE = "081234567891";

    /** Opens the orders tab as a logged-in user does and returns its view. */
    private static View openOrders() {
        // Storing the consent first keeps the privacy dialog from opening over the tab.
        SpUtil.setData("agree_privacy", true);
        MainActivity main = start(MainActivity.class, new Intent(app(), MainActivity.class));
        ((RadioButton) main.findViewById(R.id.rb_order)).performClick();
        // Idle runs pending main-looper work, so the fragment is attached and has a view before
        // the search below.
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof OrderFragment) {
                return f.getView();
            }
        }
        throw new AssertionError("no orders tab");
    }

    private static int count(View root, int listId) {
        return ((RecyclerView) root.findViewById(listId)).getAdapter().getItemCount();
    }

    /** The text of view id in the row at pos, as the list binds it. */
    private static String cell(View root, int listId, int pos, int id) {
        RecyclerView list = root.findViewById(listId);
        // Binding into a new holder yields what the adapter would show at pos even when the row is
        // off screen. View type 0 is passed for every row.
        RecyclerView.ViewHolder holder = list.getAdapter().createViewHolder(list, 0);
        list.getAdapter().bindViewHolder(holder, pos);
        return ((TextView) holder.itemView.findViewById(id)).getText().toString();
    }

    @Test
    public void tabsListUnpaidAndPaidOrdersAndShowEmptyWhenNone() {
        String auth = "Bearer " + login(PHONE);
        View root = openOrders();
        UrlService service = HttpUtil.getDefault(UrlService.class);
        // Three orders are created (100, 200, 300) and only 100 is paid. That gives two unpaid
        // rows and one paid row once the push reloads the lists.
        service.payType3(auth, 100).toBlocking().single();
        service.successOrder1(auth, 100).toBlocking().single();
        service.payType3(auth, 200).toBlocking().single();
        service.payType3(auth, 300).toBlocking().single();
        PayStatusObserveble.get().push(true);
        waitFor(() -> count(root, R.id.rc_incomplete) == 2 && count(root, R.id.rc_complete) == 1);
        View empty = root.findViewById(R.id.group_empty);
        assertEquals(View.GONE, empty.getVisibility());
        // Row 0 of the unpaid list is 300, the order created last, so unpaid rows run newest
        // first.
        assertEquals("Rp 300", cell(root, R.id.rc_incomplete, 0, R.id.tv_amount));
        assertEquals("Belum dibayar", cell(root, R.id.rc_incomplete, 0, R.id.tv_status));
        assertTrue(cell(root, R.id.rc_incomplete, 0, R.id.tv_order_no).startsWith("SR"));
        // The time shows a four-digit year, month and day, then hour and minute.
        assertTrue(cell(root, R.id.rc_incomplete, 0, R.id.tv_time).matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d"));

        // tv_complete swaps which list is visible; the other list is set to GONE.
        click(root.findViewById(R.id.tv_complete));
        assertEquals(View.VISIBLE, root.findViewById(R.id.rc_complete).getVisibility());
        assertEquals(View.GONE, root.findViewById(R.id.rc_incomplete).getVisibility());
        assertEquals("Rp 100", cell(root, R.id.rc_complete, 0, R.id.tv_amount));
        assertEquals("Dibayar", cell(root, R.id.rc_complete, 0, R.id.tv_status));

        // Paying the two open orders leaves the incomplete tab empty.
        click(root.findViewById(R.id.tv_incomplete));
        // Paying 300 and 200 and pushing again empties the unpaid list. group_empty, GONE while
        // rows existed, becomes visible.
        service.successOrder1(auth, 300).toBlocking().single();
        service.successOrder1(auth, 200).toBlocking().single();
        PayStatusObserveble.get().push(true);
        waitFor(() -> count(root, R.id.rc_incomplete) == 0 && count(root, R.id.rc_complete) == 3);
        assertEquals(View.VISIBLE, empty.getVisibility());
    }

    @Test
    public void loadMoreAppendsTheNextPageUntilAPageIsShort() {
        String auth = "Bearer " + login(PHONE);
        // Twelve unpaid orders of 1000 to 12000 make a first page of ten rows and a short second
        // page of two.
        for (int i = 1; i <= 12; i++) {
            HttpUtil.getDefault(UrlService.class).payType3(auth, i * 1000).toBlocking().single();
        }
        View root = openOrders();
        SmartRefreshLayout refresh = root.findViewById(R.id.refresh);
        waitFor(() -> count(root, R.id.rc_incomplete) == 10);

        // autoLoadMore returns true when a load starts. After the short page arrives, the next
        // call returns false because no further pages remain.
        assertTrue(refresh.autoLoadMore());
        waitFor(() -> count(root, R.id.rc_incomplete) == 12 && refresh.getState() == RefreshState.None);
        // Row 11, the last one, is 1000, the oldest order.
        assertEquals("Rp 1000", cell(root, R.id.rc_incomplete, 11, R.id.tv_amount));
        assertFalse(refresh.autoLoadMore());

        // A refresh replaces the rows with the first page and starts paging again from it.
        assertTrue(refresh.autoRefresh());
        // The refresh brings the count back to 10, and loading more works again, reaching 12.
        waitFor(() -> count(root, R.id.rc_incomplete) == 10 && refresh.getState() == RefreshState.None);
        assertTrue(refresh.autoLoadMore());
        waitFor(() -> count(root, R.id.rc_incomplete) == 12 && refresh.getState() == RefreshState.None);
    }
}
