/*
 * Shows the user's orders in two tabs, unpaid (status 0) and paid (status 1). Each tab has its own
 * list, adapter, page counter and RecyclerView, and one tab is visible at a time. Pull-to-refresh
 * and load-more fetch a page for the tab on screen through fetchOrders, which fills that tab's
 * list and calls finishFetch to end the spinner and fit load-more and the empty group. Building
 * the view, onRefreshData and any payment-status change reload both tabs from page one, and the
 * fragment stays registered for payment-status changes until onDestroyView.
 */
package com.tellefen.speedrupee.fragment;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.example.skn.framework.base.BaseFragment;
import com.example.skn.framework.http.Api;
import com.example.skn.framework.http.RequestCallBack;
import com.example.skn.framework.util.LogUtils;
import com.tellefen.speedrupee.R;
import com.tellefen.speedrupee.adapter.OrderIncompleteAdataper;
import com.tellefen.speedrupee.bean.OrderStatusBean;
import com.tellefen.speedrupee.util.CustomDecoration;
import com.tellefen.speedrupee.util.HttpUtil;
import com.tellefen.speedrupee.util.PayStatusObserveble;
import com.tellefen.speedrupee.util.UrlService;
import com.tellefen.speedrupee.util.UserInfo;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class OrderFragment extends BaseFragment implements PayStatusObserveble.PayStatusObserver {
    private static final String TAG = OrderFragment.class.getSimpleName();

    @BindView(R.id.tv_incomplete)
    TextView tvIncomplete;
    @BindView(R.id.view_red_incomplete)
    View viewRedIncomplete;
    @BindView(R.id.tv_complete)
    TextView tvComplete;
    @BindView(R.id.view_red_complete)
    View viewRedComplete;
    @BindView(R.id.rc_incomplete)
    RecyclerView rcIncomplete;
    @BindView(R.id.rc_complete)
    RecyclerView rcComplete;
    @BindView(R.id.group_empty)
    Group groupEmpty;
    @BindView(R.id.block_empty)
    View blockEmpty;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    private OrderIncompleteAdataper incompleteAdataper;

    private List<OrderStatusBean> incompletelist = new ArrayList<>();
    private List<OrderStatusBean> completelist = new ArrayList<>();
    private OrderIncompleteAdataper completeAdataper;

    /**
     * Fetch modes: REFRESH replaces a tab's list with page one, LOAD appends the next page.
     */
    private static final int REFRESH = 0;
    private static final int LOAD = 1;
    /**
     * Rows asked per page; finishFetch also uses it to judge whether another page may exist.
     */
    private int pageSize = 10;
    /**
     * Last page loaded for each tab, starting at 1; fetchOrders moves it forward only after a page
     * arrives.
     */
    private int failOrderPageNum = 1;
    private int successOrderPageNum = 1;
    private Unbinder unbinder;


    public static OrderFragment getInstance() {
        return new OrderFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_order, container, false);
        // Order matters: views are bound before initView, and initView creates the adapters that
        // initData's callbacks and initListener use.
        unbinder = ButterKnife.bind(this, view);
        // Paired with the removal in onDestroyView, so each created view registers once.
        PayStatusObserveble.get().addPayStatusObserver(this);
        initView();
        initData();
        initListener();
        return view;
    }

    private void initListener() {
        refresh.setEnableRefresh(true);
        // Turns load-more back on after selectIncomplete switched it off for the still-empty list;
        // finishFetch sets it again after each reply.
        refresh.setEnableLoadMore(true);
        refresh.setEnableAutoLoadMore(true);
        refresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // The tab is chosen when the gesture fires, by whether the unpaid tab's underline
                // is shown.
                if (isSelectIncomplete()) {
                    LogUtils.e(TAG, "onLoadMore: 加载:" + failOrderPageNum);
                    fetchFailOrder(LOAD);
                } else {
                    fetchSuccessOrder(LOAD);
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                if (isSelectIncomplete()) {
                    // Resetting the counter first makes fetchOrders ask for page 1.
                    failOrderPageNum = 1;
                    fetchFailOrder(REFRESH);
                } else {
                    successOrderPageNum = 1;
                    fetchSuccessOrder(REFRESH);
                }
            }
        });
        // Only the unpaid-tab adapter gets a click listener here, and it ignores every click.
        incompleteAdataper.setItemClickListener(new OrderIncompleteAdataper.itemClickListener() {
            @Override
            public void itemClick(int position) {
                // 不做点击处理
            }
        });
        // Returning true consumes every touch on blockEmpty, so touches there never reach the
        // views beneath it.
        blockEmpty.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                //屏蔽列表触摸事件
                return true;
            }
        });
    }

    private void initData() {
        // Both tabs reload from page one; each reply then refits the controls for whichever tab is
        // visible, in whatever order the replies arrive.
        failOrderPageNum = 1;
        successOrderPageNum = 1;
        fetchSuccessOrder(REFRESH);
        fetchFailOrder(REFRESH);
    }

    @Override
    public void onRefreshData() {
        super.onRefreshData();
        // Skips the reload while the fragment is not attached to an activity.
        if (isAdded()) {
            initData();
        }
    }

    private void initView() {
        // The unpaid tab is shown first; this runs before the adapters exist and touches only
        // views and the still-empty lists.
        selectIncomplete();
        incompleteAdataper = new OrderIncompleteAdataper(getActivity(), incompletelist);
        rcIncomplete.setLayoutManager(new LinearLayoutManager(getActivity()));//创建布局管理
        rcIncomplete.addItemDecoration(new CustomDecoration(mActivity, LinearLayoutManager.VERTICAL, R.drawable.order_divider, 0));
        rcIncomplete.setAdapter(incompleteAdataper);

        completeAdataper = new OrderIncompleteAdataper(getActivity(), completelist);
        rcComplete.setLayoutManager(new LinearLayoutManager(getActivity()));//创建布局管理
        rcComplete.addItemDecoration(new CustomDecoration(mActivity, LinearLayoutManager.VERTICAL, R.drawable.order_divider, 0));
        rcComplete.setAdapter(completeAdataper);


    }

    private void fetchFailOrder(int type) {
        fetchOrders(0, type);
    }

    private void fetchSuccessOrder(int type) {
        fetchOrders(1, type);
    }

    /**
     * Fetches one page of the unpaid (status 0) or paid (status 1) orders into that tab's list.
     * LOAD asks for the page after the last one loaded; the counter moves on only when that page
     * arrives.
     */
    private void fetchOrders(int status, int type) {
        boolean paid = status == 1;
        List<OrderStatusBean> list = paid ? completelist : incompletelist;
        OrderIncompleteAdataper adapter = paid ? completeAdataper : incompleteAdataper;
        // With successOrderPageNum 2, a LOAD asks for page 3; after onRefresh resets the counter,
        // a REFRESH asks for page 1.
        int page = (paid ? successOrderPageNum : failOrderPageNum) + (type == LOAD ? 1 : 0);
        HttpUtil.getDefault(UrlService.class)
                .orderList("Bearer " + UserInfo.loginToken, status, page, pageSize)
                .compose(Api.handlerResult())
                .subscribe(new RequestCallBack<List<OrderStatusBean>>(mActivity) {
                    @Override
                    public void onSuccess(List<OrderStatusBean> result) {
                        // Old rows are cleared only once the new page has arrived, so they stay on
                        // screen during the request.
                        if (type == REFRESH) {
                            list.clear();
                        }
                        // A null result adds no rows but still counts as the requested page being
                        // loaded.
                        if (result != null) {
                            list.addAll(result);
                        }
                        if (paid) {
                            successOrderPageNum = page;
                        } else {
                            failOrderPageNum = page;
                        }
                        adapter.notifyDataSetChanged();
                        finishFetch(type);
                    }

                    @Override
                    public void onFailure(String code, String errorMsg) {
                        LogUtils.e(TAG, "onFailure: code:" + code + "--errorMsg:" + errorMsg);
                        // A failed refresh empties the list; a failed load-more keeps the rows.
                        if (type == REFRESH) {
                            list.clear();
                            adapter.notifyDataSetChanged();
                        }
                        finishFetch(type);
                    }
                });
    }

    /**
     * Ends the spinner, then fits load-more and the empty group to the tab on screen: load-more
     * stays on only while every page of that tab so far was full.
     */
    private void finishFetch(int type) {
        if (type == REFRESH) {
            refresh.finishRefresh();
        } else {
            refresh.finishLoadMore();
        }
        // The visible RecyclerView decides which list is checked, not the tab this reply was for,
        // so a reply for the hidden tab refits the controls of the shown one.
        boolean incomplete = rcIncomplete.getVisibility() == View.VISIBLE;
        List<OrderStatusBean> list = incomplete ? incompletelist : completelist;
        // With pageSize 10 and failOrderPageNum 2, 20 rows keep load-more on, while 15 rows mean
        // the last page was short and turn it off.
        refresh.setEnableLoadMore(list.size() >= (incomplete ? failOrderPageNum : successOrderPageNum) * pageSize);
        groupEmpty.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
    }


    private void selectIncomplete() {
        // Any refresh or load-more indicator still open is closed before the tab changes.
        refresh.closeHeaderOrFooter();

        tvIncomplete.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        tvComplete.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        viewRedIncomplete.setVisibility(View.VISIBLE);
        viewRedComplete.setVisibility(View.GONE);
        rcComplete.setVisibility(View.GONE);
        rcIncomplete.setVisibility(View.VISIBLE);

        // The empty overlay and load-more follow this tab's list here; each fetch fits them again.
        groupEmpty.setVisibility(incompletelist.isEmpty() ? View.VISIBLE : View.GONE);
        refresh.setEnableLoadMore(incompletelist.size() >= failOrderPageNum * pageSize);
    }

    private void selectComplete() {
        refresh.closeHeaderOrFooter();
        tvComplete.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        tvIncomplete.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        viewRedIncomplete.setVisibility(View.GONE);
        viewRedComplete.setVisibility(View.VISIBLE);
        rcIncomplete.setVisibility(View.GONE);
        rcComplete.setVisibility(View.VISIBLE);

        groupEmpty.setVisibility(completelist.isEmpty() ? View.VISIBLE : View.GONE);
        refresh.setEnableLoadMore(completelist.size() >= successOrderPageNum * pageSize);

    }

    public boolean isSelectIncomplete() {
        // isShown is true only while this view and all its ancestors are visible and attached;
        // when it is false, the refresh and load-more handlers act on the paid tab.
        return viewRedIncomplete.isShown();
    }

    @OnClick({R.id.tv_incomplete, R.id.tv_complete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_incomplete:
                selectIncomplete();
                break;
            case R.id.tv_complete:
                selectComplete();
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        // Ends the registration made in onCreateView, after the views that payStatusChange's
        // reload updates have been unbound.
        PayStatusObserveble.get().removePayStatusObserver(this);
    }

    @Override
    public void payStatusChange(boolean isPaySuccess) {
        LogUtils.e(TAG, "payStatusChange: 刷新数据");
        // Any payment-status change, success or not, reloads both tabs from page one.
        initData();
    }
}
