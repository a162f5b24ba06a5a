/*
 * Home tab: shows the company name and avatar from stored preferences, the first page of notices,
 * and this month's attendance summary as swipeable cards with a detail list under the selected
 * card. fillView wires the adapters to the rows and workStates lists. onResume starts requests
 * whose callbacks clear and refill those lists in place, so the adapters keep their references.
 * Tapping a missing-punch or absence entry runs two requests in turn, getApproveProcessUsedNow and
 * then checkInitiateId, before opening the punch-correction form; other entries open the linked
 * application's details. The notice and attendance callbacks drop responses that arrive after the
 * fragment is detached.
 */
package com.welrator.chuangcom.ui.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.welrator.chuangcom.R;
import com.welrator.chuangcom.adapter.NoticeAdapter;
import com.welrator.chuangcom.adapter.ViewHolder;
import com.welrator.chuangcom.adapter.WorkStateAdapter;
import com.welrator.chuangcom.adapter.WorkStateDetailAdapter;
import com.welrator.chuangcom.model.BaseInfo;
import com.welrator.chuangcom.model.HomeWorkStateBanner;
import com.welrator.chuangcom.model.NoticeInfo;
import com.welrator.chuangcom.model.attendance.SeqBannerInfo;
import com.welrator.chuangcom.model.hr.ProcessInfo;
import com.welrator.chuangcom.model.hr.WfqdInfo;
import com.welrator.chuangcom.net.NetCallBack;
import com.welrator.chuangcom.net.OkHttpHelper;
import com.welrator.chuangcom.ui.ActiviListActivity;
import com.welrator.chuangcom.ui.MainActivity;
import com.welrator.chuangcom.ui.NoticeDetialActivity;
import com.welrator.chuangcom.ui.NoticeListActivity;
import com.welrator.chuangcom.ui.hr.OfficeApplyDetialActivity;
import com.welrator.chuangcom.ui.hr.WorkBukaActivity;
import com.welrator.chuangcom.util.SharedUtils;
import com.welrator.chuangcom.util.ToastUtils;
import com.welrator.chuangcom.view.RoundImage;
import com.welrator.chuangcom.view.discretescrollview.DiscreteScrollView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 首页: 头像打开侧拉菜单, 本月考勤状态卡片, 最新活动入口, 通知公告
 */
public class HomeFragment extends BaseFragment {

    @BindView(R.id.img_home_photo)
    RoundImage img_home_photo;
    @BindView(R.id.home_company_tv)
    TextView home_company_tv;
    @BindView(R.id.home_notice_rv)
    RecyclerView home_notice_rv;
    @BindView(R.id.home_notice_empty_tv)
    TextView home_notice_empty_tv;
    @BindView(R.id.work_state_dsv)
    DiscreteScrollView work_state_dsv;
    @BindView(R.id.work_state_detail_rv)
    RecyclerView work_state_detail_rv;

    /**
     * Backing list shared with noticeAdapter; it is refilled in place so the adapter keeps the
     * same reference.
     */
    private List<NoticeInfo.RowsBean> rows = new ArrayList<>();
    private NoticeAdapter noticeAdapter;
    /**
     * Backing list for workStateAdapter, rebuilt from each attendance response.
     */
    private List<HomeWorkStateBanner> workStates = new ArrayList<>();
    private WorkStateAdapter workStateAdapter;
    /**
     * Alternating pairs: each even index holds a server settlement type and the next odd index
     * holds that card's label, so the array length must stay even.
     */
    private static final String[] STATE_NAMES = {"NORMAL", "正常", "LATE", "迟到", "LEAVE_EARLY", "早退", "LACK", "缺卡", "ABSENT", "旷工",
            "LEAVE", "请假", "OVER_TIME", "加班", "TRIP", "出差", "OUTSIDE_WOKER", "外勤"};

    @Override
    public int initView() {
        return R.layout.fragment_home;
    }

    @Override
    public void fillView() {
        home_notice_rv.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        // Nested scrolling is off so this list scrolls together with the page around it.
        home_notice_rv.setNestedScrollingEnabled(false);
        noticeAdapter = new NoticeAdapter(getContext(), R.layout.notice_list_item, rows);
        noticeAdapter.setOnItemClickListen(new ViewHolder.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Only taps on the item_ll view open details; clicks reported for other views in
                // the item are ignored.
                if (view.getId() == R.id.item_ll) {
                    Intent intent = new Intent(getActivity(), NoticeDetialActivity.class);
                    // The row is passed under "noticeItem"; the cast to Serializable throws a
                    // ClassCastException if the row type does not implement it.
                    intent.putExtra("noticeItem", (Serializable) rows.get(position));
                    startActivity(intent);
                }
            }
        });
        home_notice_rv.setAdapter(noticeAdapter);

        workStateAdapter = new WorkStateAdapter(workStates);
        work_state_dsv.setAdapter(workStateAdapter);
        // Swiping to another card re-highlights the cards and replaces the detail list below them.
        work_state_dsv.addOnItemChangedListener(new DiscreteScrollView.OnItemChangedListener<WorkStateAdapter.ViewHolder>() {
            @Override
            public void onCurrentItemChanged(WorkStateAdapter.ViewHolder viewHolder, int adapterPosition) {
                showWorkState(adapterPosition);
            }
        });
        work_state_detail_rv.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        work_state_detail_rv.setNestedScrollingEnabled(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Both values come from local storage, so a change saved elsewhere, such as a new avatar
        // from MyDataActivity, shows here when the tab resumes.
        home_company_tv.setText(SharedUtils.getCompanyName(getContext()));
        String photoUrl = SharedUtils.getPhotoUrl(getContext());
        if (!TextUtils.isEmpty(photoUrl)) {
            RequestOptions requestOptions = new RequestOptions();
            requestOptions.error(R.mipmap.addressbook_photo_default);
            requestOptions.placeholder(R.mipmap.addressbook_photo_default);
            Glide.with(this).load(photoUrl).apply(requestOptions).into(img_home_photo);
        }
        // Both remote lists are fetched again on every resume.
        getAllMessagePages();
        getAttendanceSettlement();
    }

    @OnClick({R.id.img_home_photo, R.id.home_notice_more_tv, R.id.home_activi_ll})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_home_photo:
                ((MainActivity) getActivity()).openDrawer();
                break;
            case R.id.home_notice_more_tv:
                startActivity(new Intent(getActivity(), NoticeListActivity.class));
                break;
            case R.id.home_activi_ll:
                startActivity(new Intent(getActivity(), ActiviListActivity.class));
                break;
        }
    }

    /**
     * 通知公告第一页
     */
    private void getAllMessagePages() {
        // User type "APP" selects notice type 1; any other value, including null, selects 2.
        int type = "APP".equals(SharedUtils.getUserType(getContext())) ? 1 : 2;
        // Always asks for page 1 with 10 rows; the full list is reached through the "more" link.
        String url = "https://203.0.113.10:9001/firm_service/api/getAllMessagePages?type=" + type + "&current=1&rowCount=10";
        OkHttpHelper.getInstance().get(getContext(), url, new NetCallBack() {
            @Override
            public void successCallBack(String result) {
                // The response can arrive after the fragment is detached, when getContext() is
                // null, so it is dropped.
                if (!isAdded()) {
                    return;
                }
                Gson gson = new GsonBuilder().create();
                BaseInfo<NoticeInfo> info = gson.fromJson(result, new TypeToken<BaseInfo<NoticeInfo>>() {
                }.getType());
                if ("1".equals(info.getCode())) {
                    // Cleared first so a reload replaces the old rows; null content or a null row
                    // list leaves the list empty and shows the empty text.
                    rows.clear();
                    if (info.getContent() != null && info.getContent().getRows() != null) {
                        rows.addAll(info.getContent().getRows());
                    }
                    noticeAdapter.notifyDataSetChanged();
                    home_notice_empty_tv.setVisibility(rows.isEmpty() ? View.VISIBLE : View.GONE);
                } else {
                    ToastUtils.toast(getContext(), info.getMessage());
                }
            }

            @Override
            public void failedCallBack(String errMsg, int state) {
                if (isAdded()) {
                    ToastUtils.toast(getContext(), errMsg);
                }
            }
        });
    }

    /**
     * 本月考勤状态: 每种状态一张卡片
     */
    private void getAttendanceSettlement() {
        OkHttpHelper.getInstance().get(getContext(), "https://203.0.113.10:9001/attence_service/api/personalAttendance/getAttendanceSettlement", new NetCallBack() {
            @Override
            public void successCallBack(String result) {
                if (!isAdded()) {
                    return;
                }
                BaseInfo<List<SeqBannerInfo>> info = new GsonBuilder().create().fromJson(result, new TypeToken<BaseInfo<List<SeqBannerInfo>>>() {
                }.getType());
                // An error code, or success with null content, keeps the previous cards and shows
                // the message.
                if ("1".equals(info.getCode()) && info.getContent() != null) {
                    workStates.clear();
                    for (SeqBannerInfo state : info.getContent()) {
                        // Each returned state is matched against the even indexes; for example
                        // "LATE" matches index 2 and its card gets the label at index 3. Types
                        // missing from the table produce no card.
                        for (int i = 0; i < STATE_NAMES.length; i += 2) {
                            if (STATE_NAMES[i].equals(state.getSettlementType())) {
                                // Every card uses the same two icons: ic_office_gray when
                                // unselected and ic_office_blue when selected.
                                workStates.add(new HomeWorkStateBanner(STATE_NAMES[i + 1], R.mipmap.ic_office_gray, R.mipmap.ic_office_blue, state));
                            }
                        }
                    }
                    workStateAdapter.notifyDataSetChanged();
                    // Re-applies the selection to the current card, or to card 0 when
                    // getCurrentItem is negative; showWorkState ignores positions outside the new
                    // list, such as when it is empty.
                    showWorkState(Math.max(work_state_dsv.getCurrentItem(), 0));
                } else {
                    ToastUtils.toast(getContext(), info.getMessage());
                }
            }

            @Override
            public void failedCallBack(String errMsg, int state) {
                if (isAdded()) {
                    ToastUtils.toast(getContext(), errMsg);
                }
            }
        });
    }

    /**
     * 选中的卡片高亮, 下方列出它的明细
     */
    private void showWorkState(int position) {
        // Guards against an empty list, or a stale index after the cards were rebuilt.
        if (position < 0 || position >= workStates.size()) {
            return;
        }
        for (int i = 0; i < workStates.size(); i++) {
            // Only cards that currently have a view holder can be restyled; the rest are skipped.
            WorkStateAdapter.ViewHolder holder = (WorkStateAdapter.ViewHolder) work_state_dsv.getViewHolder(i);
            if (holder == null) {
                continue;
            }
            if (i == position) {
                holder.setBackground();
                holder.setImageResource(workStates.get(i).getSelectResId());
                holder.setTvNumber(R.mipmap.shape_square_w);
            } else {
                holder.resetBackground();
                holder.resetImageResource(workStates.get(i).getResId());
                holder.resetTvNumber(R.drawable.red_message_tip);
            }
        }
        final SeqBannerInfo state = workStates.get(position).getClockStateInfos();
        // A new detail adapter is created for each selection and is given the card's position.
        WorkStateDetailAdapter detailAdapter = new WorkStateDetailAdapter(state, position);
        detailAdapter.setOnItemClickListener(new WorkStateDetailAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position, int type, WfqdInfo wfqdInfo) {
                if (type == 10 || type == 11) {
                    // 缺卡、旷工: 补卡, 先补缺的那一次
                    SeqBannerInfo.AttenceSettlementIn day = state.getJsonAttenceSettlementIn().get(position);
                    // An empty first punch time sends "AM", otherwise "PM"; the day's getData
                    // value is passed on as lackTime.
                    getApproveProcessUsedNow(TextUtils.isEmpty(day.getFirstPunchTime()) ? "AM" : "PM", day.getData());
                } else if (wfqdInfo != null) {
                    Intent intent = new Intent(getActivity(), OfficeApplyDetialActivity.class);
                    intent.putExtra("id", wfqdInfo.getId());
                    intent.putExtra("type", "01");
                    startActivity(intent);
                }
            }
        });
        work_state_detail_rv.setAdapter(detailAdapter);
    }

    /**
     * 取补卡流程id, 校验后打开补卡
     */
    private void getApproveProcessUsedNow(final String attendanceStatus, final String lackTime) {
        // This dialog stays up across both requests and is hidden by whichever callback ends the
        // chain.
        showDialog("");
        OkHttpHelper.getInstance().get(getContext(), "https://203.0.113.10:9001/activity_service/approve/getApproveProcessUsedNow", new NetCallBack() {
            @Override
            public void successCallBack(String result) {
                BaseInfo<List<ProcessInfo>> info = new GsonBuilder().create().fromJson(result, new TypeToken<BaseInfo<List<ProcessInfo>>>() {
                }.getType());
                if ("1".equals(info.getCode())) {
                    // Takes the id of the first process whose type is "supplyRecord"; if there is
                    // none, the empty id is still sent to checkInitiateId for the server to judge.
                    String id = "";
                    for (ProcessInfo p : info.getContent()) {
                        if ("supplyRecord".equals(p.getType())) {
                            id = p.getId();
                            break;
                        }
                    }
                    checkInitiateId(id, attendanceStatus, lackTime);
                } else {
                    hideDialog();
                    ToastUtils.toast(getContext(), info.getMessage());
                }
            }

            @Override
            public void failedCallBack(String errMsg, int state) {
                hideDialog();
                ToastUtils.toast(getContext(), errMsg);
            }
        });
    }

    /**
     * Asks the server whether a correction can start with this process id. Code "1" opens
     * WorkBukaActivity with the process id, the AM/PM marker and lackTime; any other code shows
     * the server's message.
     */
    private void checkInitiateId(final String approveProcessId, final String attendanceStatus, final String lackTime) {
        OkHttpHelper.getInstance().get(getContext(), "https://203.0.113.10:9001/activity_service/api/businessRecord/checkInitiateId?approveProcessId=" + approveProcessId, new NetCallBack() {
            @Override
            public void successCallBack(String result) {
                // The dialog is hidden before the isAdded check so that it closes even when the
                // rest of the callback is skipped.
                hideDialog();
                if (!isAdded()) {
                    return;
                }
                BaseInfo<String> info = new GsonBuilder().create().fromJson(result, new TypeToken<BaseInfo<String>>() {
                }.getType());
                if ("1".equals(info.getCode())) {
                    startActivity(new Intent(getActivity(), WorkBukaActivity.class)
                            .putExtra("approveProcessId", approveProcessId)
                            .putExtra("attendanceStatus", attendanceStatus)
                            .putExtra("lackTime", lackTime));
                } else {
                    ToastUtils.toast(getContext(), info.getMessage());
                }
            }

            @Override
            public void failedCallBack(String errMsg, int state) {
                hideDialog();
                ToastUtils.toast(getContext(), errMsg);
            }
        });
    }
}
