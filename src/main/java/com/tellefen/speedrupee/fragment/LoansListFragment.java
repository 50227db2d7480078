/*
 * Shows one of two screens for the signed-in user and loads the data behind them. A VIP user,
 * known locally or reported by the quota request with is_loan 1, gets a banner and a
 * pull-to-refresh loan list fetched page by page. Any other user gets an amount and an apply
 * control whose target screen depends on the step the server returned. onCreateView binds views,
 * initView wires them and initData starts requests whose callbacks mutate the shared lists and
 * notify their adapters. A pay status change reruns the quota request, and onDestroyView drops
 * pending requests before unbinding.
 */
package com.tellefen.speedrupee.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.example.skn.framework.base.BaseFragment;
import com.example.skn.framework.http.Api;
import com.example.skn.framework.http.RequestCallBack;
import com.example.skn.framework.util.AppUtil;
import com.example.skn.framework.util.LogUtils;
import com.tellefen.speedrupee.App;
import com.tellefen.speedrupee.R;
import com.tellefen.speedrupee.activity.LoanDetailActivity;
import com.tellefen.speedrupee.activity.LoginActivity;
import com.tellefen.speedrupee.activity.PersonalInformationActivity;
import com.tellefen.speedrupee.activity.PersonalInformationSubmitAcitvity;
import com.tellefen.speedrupee.activity.QuotaShowActivity;
import com.tellefen.speedrupee.activity.UploadImageActivity;
import com.tellefen.speedrupee.activity.VIPListActivity;
import com.tellefen.speedrupee.bean.LoansEntity;
import com.tellefen.speedrupee.bean.QutaHomePageBean;
import com.tellefen.speedrupee.util.CustomDecoration;
import com.tellefen.speedrupee.util.HttpUtil;
import com.tellefen.speedrupee.util.PayStatusObserveble;
import com.tellefen.speedrupee.util.ProductSkipUtil;
import com.tellefen.speedrupee.util.UrlService;
import com.tellefen.speedrupee.util.UserInfo;
import com.tellefen.speedrupee.view.VerticalTextview;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;
import com.youth.banner.indicator.CircleIndicator;

import java.util.ArrayList;
import java.util.List;

import rx.subscriptions.CompositeSubscription;

/**
 * Registers itself as a pay status observer in initView and unregisters in onDestroyView, so it is
 * registered only while its view exists.
 */
public class LoansListFragment extends BaseFragment implements PayStatusObserveble.PayStatusObserver {

    private static final String TAG = LoansListFragment.class.getSimpleName();
    @BindView(R.id.rv_view)
    RecyclerView rvView;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    @BindView(R.id.tv_ntofy)
    VerticalTextview tvNtofy;
    private Unbinder unbinder;
    @BindView(R.id.tv_account_value)
    TextView tvAccountValue;
    @BindView(R.id.tv_apply_now)
    TextView tvApplyNow;
    @BindView(R.id.home_not_vi_banner)
    ImageView homeNotViBanner;
    @BindView(R.id.view_not_vip)
    NestedScrollView viewNotVip;
    @BindView(R.id.view_vip)
    LinearLayout viewVip;
    @BindView(R.id.banner)
    Banner banner;
    private LoansAdapter adapter;
    /**
     * initView creates this list and passes the same instance to the adapter, so the request
     * callbacks change the rows by mutating it and then notifying the adapter.
     */
    private List<LoansEntity.ListBean> data;
    /**
     * Page size sent with each request and used to decide whether another page may exist; see the
     * check after each successful load.
     */
    private final int pageSize = 10;
    /**
     * One-based page number read by each list request. onRefresh resets it to 1, onLoadMore raises
     * it before the request, and a failed load lowers it again.
     */
    private int pageNum = 1;
    /**
     * Mode passed to initPlatformListData: REFRESH replaces the rows and LOAD appends to them.
     */
    private int REFRESH = 0;
    private int LOAD = 1;
    private List<String> bannerData = new ArrayList<>();
    /**
     * Last step returned by the quota request, read by onViewClicked to choose a screen; it stays
     * 0 until a quota answer arrives.
     */
    private int step = 0;
    /**
     * The requests of the current view; onDestroyView drops them, so no answer reaches unbound
     * views.
     */
    private final CompositeSubscription subscriptions = new CompositeSubscription();
    /**
     * Wraps bannerData itself, so a successful list response refreshes the banner by replacing
     * that list's contents and notifying this adapter.
     */
    private BannerImageAdapter bannerImageAdapter = new BannerImageAdapter<String>(bannerData) {
        @Override
        public void onBindView(BannerImageHolder holder, String data, int position, int size) {
            // Each banner image is drawn with corners rounded by 8 dp, converted to pixels for the
            // current screen.
            Glide.with(mActivity)
                    .load(data)
                    .apply(RequestOptions.bitmapTransform(new RoundedCorners(AppUtil.dip2px(8))))
                    .into(holder.imageView);
        }
    };

    public static LoansListFragment getInstance() {
        return new LoansListFragment();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Binding has to come first because initView and initData use the bound fields; initView
        // must also run before initData, since the callbacks touch the list and adapter it
        // creates.
        View view = inflater.inflate(R.layout.fragment_loans, container, false);
        unbinder = ButterKnife.bind(this, view);
        initView();
        initData();
        return view;
    }

    private void initView() {
        PayStatusObserveble.get().addPayStatusObserver(this);
        LogUtils.d(TAG, "initView: ");
        rvView.setLayoutManager(new LinearLayoutManager(mActivity));
        rvView.addItemDecoration(new CustomDecoration(mActivity, DividerItemDecoration.VERTICAL, R.drawable.divider,
                0));
        refresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                LogUtils.d(TAG, "onRefresh: ");
                // The page is reset before the call because the request reads pageNum as it is
                // built.
                pageNum = 1;
                initPlatformListData(REFRESH);
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                LogUtils.d(TAG, "onLoadMore: ");
                // Raised before the request so it asks for the next page; onFailure lowers it
                // again for a failed load.
                pageNum++;
                initPlatformListData(LOAD);
            }
        });

        data = new ArrayList<>();
        adapter = new LoansAdapter(mActivity, data);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(LoansEntity.ListBean object) {
                // The id is passed as a string both to ProductSkipUtil and to the detail screen,
                // which also gets the product name.
                ProductSkipUtil.productSkip(object.getId() + "");
                LoanDetailActivity.startActivity(mActivity, object.getId() + "", object.getName());
            }
        });
        rvView.setAdapter(adapter);
        // The banner observes the lifecycle of this view, which follows the fragment's and the
        // activity's and ends with the view, so no old banner stays registered.
        banner.addBannerLifecycleObserver(getViewLifecycleOwner())//添加生命周期观察者
                .setAdapter(bannerImageAdapter)
                .setIndicator(new CircleIndicator(getActivity()));
        // A fixed list of four lines that tvNtofy scrolls through; it is not loaded from the
        // server.
        ArrayList<String> arr = new ArrayList<>();
        arr.add("817****533 telah berhasil mengajukan pinjaman sebesar Rp200000");
        arr.add("821****122 telah berhasil mengajukan pinjaman sebesar Rp250000");
        arr.add("816****790 telah berhasil mengajukan pinjaman sebesar Rp500000");
        arr.add("852****333 telah berhasil mengajukan pinjaman sebesar Rp300000");

        tvNtofy.setText(10, 5, getResources().getColor(R.color.color_FFFFFF));//设置属性
        tvNtofy.setTextList(arr);
        tvNtofy.setTextStillTime(3000);
        tvNtofy.setAnimTime(1000);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Scrolling runs only while the fragment is resumed; onPause stops it again.
        tvNtofy.startAutoScroll();
    }

    @Override
    public void onPause() {
        super.onPause();
        tvNtofy.stopAutoScroll();
    }

    private void initData() {
        // A VIP flag already stored locally shows the list at once; otherwise the quota request
        // decides which screen to show.
        if (UserInfo.isVip()) {
            showVip();
            initPlatformListData(REFRESH);
        } else {
            quotaHomePage();
        }
    }

    @Override
    public void onRefreshData() {
        super.onRefreshData();
        // Skips the reload while the fragment is not added, since initData reaches views and
        // resources.
        if (isAdded()) {
            initData();
        }
    }

    private void quotaHomePage() {
        subscriptions.add(HttpUtil.getDefault(UrlService.class)
                .quotaHomePage("Bearer " + UserInfo.loginToken)
                .compose(Api.handlerResult())
                .subscribe(new RequestCallBack<QutaHomePageBean>(mActivity, true) {
                    @Override
                    public void onSuccess(QutaHomePageBean bean) {
                        if (bean != null) {
                            LogUtils.e(TAG, "onSuccess: " + bean.toString());

                            // is_loan 1 switches to the list screen and starts a fresh first page;
                            // any other value shows the apply screen.
                            if (bean.getIs_loan() == 1) {
                                showVip();
                                initPlatformListData(REFRESH);
                            } else {
                                showNotVip();
                            }
                            step = bean.getStep();
                            // Stores the VIP result, so a later initData takes the local branch
                            // and skips this request.
                            UserInfo.setVip(bean.getIs_loan() == 1);
                            // Shows the money_char resource, a space, then the amount from the
                            // response.
                            tvAccountValue.setText(getString(R.string.money_char) + " " + bean.getAmount());
                        }
                    }

                    @Override
                    public void onFailure(String code, String errorMsg) {
                        // Only logs, so the screen and step stay as they were before the call.
                        LogUtils.e(TAG, "onFailure: code:" + code + "--errorMsg:" + errorMsg);
                    }
                }));
    }

    private void initPlatformListData(int type) {
        subscriptions.add(HttpUtil.getDefault(UrlService.class)
                .getPlatformList("Bearer " + UserInfo.loginToken, "YOUR_APP_ID", pageNum, pageSize)
                .compose(Api.handlerResult())
                .subscribe(new RequestCallBack<LoansEntity>(mActivity, data.isEmpty()) {
                    @Override
                    public void onSuccess(LoansEntity result) {
                        // Rows are cleared only when the answer arrives, so the old ones stay
                        // visible while a refresh is under way.
                        if (type == REFRESH) {
                            data.clear();
                        }
                        if (result != null) {
                            List<String> banner = result.getBanner();
                            // Banner images are replaced only when the response carries a
                            // non-empty list; otherwise the previous images remain.
                            if (banner != null && !banner.isEmpty()) {
                                bannerData.clear();
                                bannerData.addAll(banner);
                                bannerImageAdapter.notifyDataSetChanged();
                            }
                        }
                        if (result != null && result.getList() != null && result.getList().size() > 0) {
                            data.addAll(result.getList());
                            LogUtils.d(TAG, "onSuccess: " + result.getList().size());
                        }
                        // Load-more stays on only if every page so far came back full: with
                        // pageNum 2 and pageSize 10 it needs at least 20 rows. If page 2 brought
                        // 7, that makes 17 and load-more turns off.
                        refresh.setEnableLoadMore(data.size() >= pageNum * pageSize);
                        adapter.notifyDataSetChanged();
                        if (type == REFRESH) {
                            refresh.finishRefresh();
                            // After a refresh the base class learns whether any rows exist; the
                            // second argument is true on every success.
                            updateEmptyOrNetErrorView(data.size() > 0, true);
                        } else if (type == LOAD) {
                            refresh.finishLoadMore();
                        }
                    }

                    @Override
                    public void onFailure(String code, String errorMsg) {
                        if (type == REFRESH) {
                            // A failed refresh also empties the list, so no rows from before the
                            // refresh are shown.
                            data.clear();
                        }
                        LogUtils.d(TAG, "onFailure: " + errorMsg);
                        adapter.notifyDataSetChanged();
                        if (type == REFRESH) {
                            refresh.finishRefresh();
                            // The second argument is false only when the failure code equals "-1".
                            updateEmptyOrNetErrorView(false, !TextUtils.equals("-1", code));
                        } else if (type == LOAD) {
                            // A failed page is rolled back: if page 3 fails, pageNum returns to 2,
                            // and the next load-more asks for page 3 again.
                            pageNum--;
                            refresh.finishLoadMore();
                        }
                    }
                }));
    }

    @OnClick({R.id.home_not_vi_banner, R.id.tv_apply_now})
    public void onViewClicked(View view) {
        // Both the banner image and the apply text lead to the same action.
        switch (view.getId()) {
            case R.id.home_not_vi_banner:
            case R.id.tv_apply_now:
                if (UserInfo.isLogin()) {
                    // Steps 0 to 4 each open one screen; any other value does nothing.
                    switch (step) {
                        case 0:
                            startActivity(new Intent(mActivity, UploadImageActivity.class));
                            break;
                        case 1:
                            startActivity(new Intent(mActivity, PersonalInformationActivity.class));
                            break;
                        case 2:
                            startActivity(new Intent(mActivity, PersonalInformationSubmitAcitvity.class));
                            break;
                        case 3:
                            startActivity(new Intent(mActivity, QuotaShowActivity.class));
                            break;
                        case 4:
                            startActivity(new Intent(mActivity, VIPListActivity.class));
                            break;
                    }
                } else {
                    // Without a login the user goes to the login screen, whatever the step.
                    LoginActivity.startActivity(mActivity, LoginActivity.TO_MAIN_0);
                }
                break;
        }
    }


    /**
     * Shows the rows of the list it was given; it keeps that reference, so changes made by the
     * fragment appear after a notify call.
     */
    public static class LoansAdapter extends RecyclerView.Adapter<LoansAdapter.StapleViewHolder> {

        private Context context;
        private List<LoansEntity.ListBean> data;
        private OnItemClickListener onItemClickListener;

        public LoansAdapter(Context context, List<LoansEntity.ListBean> data) {
            this.context = context;
            this.data = data;
        }

        public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
            this.onItemClickListener = onItemClickListener;
        }

        @NonNull
        @Override
        public StapleViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Inflated with the parent but not attached, so the row gets the parent's layout
            // params and RecyclerView adds it itself.
            View inflate = LayoutInflater.from(context)
                    .inflate(R.layout.item_loans, parent, false);
            return new StapleViewHolder(inflate);
        }

        @Override
        public void onBindViewHolder(@NonNull StapleViewHolder holder, int position) {
            LoansEntity.ListBean bean = data.get(position);
            App.loadCircleImg(holder.imgIcon, bean.getLogo());
            // The hot marker appears only on the first two rows, positions 0 and 1.
            holder.ivHot.setVisibility(position == 0 || position == 1 ? View.VISIBLE : View.GONE);
            holder.tvTitle.setText(bean.getName());
            holder.tvTips.setText(bean.getAdvantages());
            // The time limit gets the suffix " hari", so 14 is shown as "14 hari".
            holder.tvCycle.setText(bean.getTime_limit() + " hari");
            holder.tvMoney.setText(bean.getLoan_amount());
            holder.tvRate.setText(bean.getDaily_rate());

            // Set again on each bind, so a recycled holder reports the bean it now shows; the
            // listener field is read at click time and may still be null then.
            holder.llItem.setOnClickListener(v -> {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(bean);
                }
            });
        }

        @Override
        public int getItemCount() {
            return data.size();
        }

        static class StapleViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.img_icon)
            ImageView imgIcon;
            @BindView(R.id.iv_hot)
            ImageView ivHot;
            @BindView(R.id.tv_title)
            TextView tvTitle;
            @BindView(R.id.tv_tips)
            TextView tvTips;
            @BindView(R.id.tv_apply)
            TextView tvApply;
            @BindView(R.id.tv_money)
            TextView tvMoney;
            @BindView(R.id.tv_edu)
            TextView tvEdu;
            @BindView(R.id.tv_cycle)
            TextView tvCycle;
            @BindView(R.id.tv_rate)
            TextView tvRate;
            @BindView(R.id.ll_item)
            LinearLayout llItem;

            public View getRoot() {
                return itemView;
            }

            StapleViewHolder(View view) {
                super(view);
                // Fills the annotated fields from the row view.
                ButterKnife.bind(this, view);
            }
        }
    }

    interface OnItemClickListener {
        void onItemClick(LoansEntity.ListBean object);
    }

    public void showVip() {
        viewVip.setVisibility(View.VISIBLE);
        viewNotVip.setVisibility(View.GONE);
    }

    private void showNotVip() {
        viewVip.setVisibility(View.GONE);
        viewNotVip.setVisibility(View.VISIBLE);
    }

    @Override
    public void payStatusChange(boolean isPaySuccess) {
        LogUtils.e(TAG, "payStatusChange: 刷新数据");
        quotaHomePage();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the bound views, so the requests still under way are dropped first.
        subscriptions.clear();
        unbinder.unbind();
        // After removal, later pay status changes no longer start a quota request whose callback
        // would reach the unbound views.
        PayStatusObserveble.get().removePayStatusObserver(this);
    }
}
