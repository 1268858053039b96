/*
 * Drives the home screen: a header with a banner carousel, three rank avatars and a row of topic
 * tabs heads a two-column game grid, and each part is filled by its own server request.
 * Pull-to-refresh reloads banners, tabs, the first game page of term "1" and the rank list;
 * load-more fetches the next page of the selected tab. Startup also runs a chain: the new-user
 * check, one second later the user info, and, if the last sign-in was not today, the bonus table
 * shown in a sign-in dialog. currentTermId is the state that paging, tab taps and grid taps share.
 */
package com.bellalio.zhuawawa.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.bumptech.glide.Glide;
import com.hss01248.dialog.StyledDialog;
import com.hss01248.dialog.interfaces.MyDialogListener;
import com.bellalio.zhuawawa.R;
import com.bellalio.zhuawawa.adapter.BannerItemViewHolder;
import com.bellalio.zhuawawa.adapter.GameRecyclerListAdapter;
import com.bellalio.zhuawawa.adapter.TopicRecyclerListAdapter;
import com.bellalio.zhuawawa.base.BaseFragment;
import com.bellalio.zhuawawa.common.Api;
import com.bellalio.zhuawawa.common.MobileWebviewActivity;
import com.bellalio.zhuawawa.common.MobileWebviewActivity1;
import com.bellalio.zhuawawa.common.WebviewActivity;
import com.bellalio.zhuawawa.intf.OnRecyclerViewItemClickListener;
import com.bellalio.zhuawawa.intf.OnRequestDataListener;
import com.bellalio.zhuawawa.model.Banner;
import com.bellalio.zhuawawa.model.Game;
import com.bellalio.zhuawawa.model.TopicItem;
import com.bellalio.zhuawawa.view.SpaceItemDecoration;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;

public class HomeFragment extends BaseFragment {
    /**
     * Created in onViewCreated before setupGameList and setupHeader, which put it on the grid and
     * give it the header view.
     */
    private GameRecyclerListAdapter gameAdapter;
    /**
     * Rows shown by gameAdapter; its size is the offset for the next page, so 20 loaded games make
     * load-more ask from limit_begin 20.
     */
    private ArrayList<Game> games = new ArrayList<>();
    /**
     * Pages of the carousel; loadBanners refills it in place and banner taps index into it by
     * position.
     */
    private ArrayList<Banner> banners = new ArrayList<>();
    /**
     * Tabs shown by topicAdapter; a tap reads the item at its position, and after a successful
     * load the last item is the locally added discover tab.
     */
    private ArrayList<TopicItem> topics = new ArrayList<>();
    private ConvenientBanner banner;
    private TopicRecyclerListAdapter topicAdapter;
    private RecyclerView topicList;
    private ImageView rankAvatar1;
    private ImageView rankAvatar2;
    private ImageView rankAvatar3;
    /**
     * Read from SPUtils in onViewCreated after the refresh has started; the requests made up to
     * that point send neither value.
     */
    private String token;
    private String userId;
    /**
     * Set by loadUserInfo as the server string; showSignInDialog prints it and parses it as the
     * number of day boxes to tick.
     */
    String continuousSignDays;
    /**
     * The last user record from getUserInfo; while it is null the sign-in dialog leaves the
     * balance text as laid out.
     */
    JSONObject userInfo;
    /**
     * Kept so that a successful sign-in in sendqiandao can close the dialog opened by
     * showSignInDialog.
     */
    Dialog signInDialog;
    RelativeLayout rankContainer;

    /**
     * Term id of the selected tab: "1" after each refresh, "001" for the discover tab, which
     * switches both loadGames and grid taps to the discover path.
     */
    private String currentTermId = "1";
    @Bind(R.id.refreshLayout) SmartRefreshLayout refreshLayout;
    @Bind(R.id.recyclerview) RecyclerView recyclerView;
    @Bind(R.id.layout_top_title) TextView topTitle;

    @Override
    public int getLayoutResource() {
        return R.layout.fragment_home;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        topTitle.setText(getString(R.string.app_name));
        // The adapter must exist before the next two calls: setupGameList sets it on the grid, and
        // setupHeader adds the header to it and creates topicAdapter and the avatar views that the
        // loads below fill.
        gameAdapter = new GameRecyclerListAdapter(getContext(), games);
        setupGameList();
        setupHeader();
        loadRankList();
        // autoRefresh starts a refresh through the listener set in setupGameList, which runs
        // refreshData.
        refreshLayout.autoRefresh();

        token = SPUtils.getInstance().getString("token");
        userId = SPUtils.getInstance().getString("id");
        // Starts the chain that can end in the sign-in dialog; it sends the token read just above.
        checkNewUser();
    }

    /**
     * Asks for the first three rank entries (limit_begin 0, limit_num 3) and loads each entry's
     * avatar into the matching view by position; a failed request changes nothing.
     */
    private void loadRankList() {
        JSONObject obj = new JSONObject();
        obj.put("limit_num", 3);
        obj.put("limit_begin", 0);
        Api.getRankList(getContext(), obj, new OnRequestDataListener() {
            @Override
            public void requestSuccess(int requestType, JSONObject response) {
                JSONObject rank1 = null;
                JSONObject rank2 = null;
                JSONObject rank3 = null;

                JSONArray data = response.getJSONArray("data");
                // Each guard keeps reads inside the array: with two entries, rank1 and rank2 are
                // set and rankAvatar3 keeps whatever it showed before.
                if (data.size() > 0) {
                    rank1 = data.getJSONObject(0);
                }

                if (data.size() > 1) {
                    rank2 = data.getJSONObject(1);
                }

                if (data.size() > 2) {
                    rank3 = data.getJSONObject(2);
                }

                if (rank1 != null) {
                    // An avatar that fails to load shows the default picture instead.
                    Glide.with(HomeFragment.this.getContext())
                            .load(rank1.getString("avatar"))
                            .error(R.drawable.pic_morentouxiang)
                            .into(rankAvatar1);
                }
                if (rank2 != null) {
                    Glide.with(HomeFragment.this.getContext())
                            .load(rank2.getString("avatar"))
                            .error(R.drawable.pic_morentouxiang)
                            .into(rankAvatar2);
                }
                if (rank3 != null) {
                    Glide.with(HomeFragment.this.getContext())
                            .load(rank3.getString("avatar"))
                            .error(R.drawable.pic_morentouxiang)
                            .into(rankAvatar3);
                }

            }

            @Override
            public void requestFailure(int requestType, String errorMessage) {

            }
        });
    }

    /**
     * Posts the token to the new-user check; on success the server's message is shown in an alert,
     * and either button or a failed request leads to loadUserInfo one second later.
     */
    private void checkNewUser() {
        // Final because the second button's callback sends the same params to getUserAward.
        final JSONObject params = new JSONObject();
        params.put("token", token);
        Api.checkNewUser(getContext(), params, new OnRequestDataListener() {
            @Override
            public void requestSuccess(int requestType, JSONObject response) {
                StyledDialog.buildIosAlert("新用户赠送", response.getJSONObject("data").getString("msg"), new MyDialogListener() {
                    @Override
                    public void onFirst() {
                        new Handler().postDelayed(new Runnable(){
                            public void run() {
                                loadUserInfo();
                            }
                        }, 1000);

                    }

                    @Override
                    public void onSecond() {
                        // The award request is not awaited: its answer is ignored and loadUserInfo
                        // below runs one second after the tap whether or not it has returned.
                        Api.getUserAward(getContext(), params, new OnRequestDataListener() {
                            @Override
                            public void requestSuccess(int requestType, JSONObject response) {

                            }

                            @Override
                            public void requestFailure(int requestType, String errorMessage) {

                            }
                        });
                        new Handler().postDelayed(new Runnable(){
                            public void run() {
                                loadUserInfo();
                            }
                        }, 1000);

                    }
                }).setActivity(getActivity()).setBtnText("取消","领取").show();
            }

            @Override
            public void requestFailure(int requestType, String errorMessage) {
                new Handler().postDelayed(new Runnable(){
                    public void run() {
                        loadUserInfo();
                    }
                }, 1000);
            }
        });
    }

    /**
     * Fetches the user record, caches its balance in SPUtils and keeps the record and streak for
     * the dialog; a bonus request follows only when the last sign-in time does not fall on today.
     */
    private void loadUserInfo() {
        JSONObject obj = new JSONObject();
        obj.put("token", token);
        obj.put("id", userId);
        Api.getUserInfo(getContext(), obj, new OnRequestDataListener() {
            @Override
            public void requestSuccess(int requestType, JSONObject response) {
                userInfo = response.getJSONObject("data");
                SPUtils.getInstance().put("balance", userInfo.getString("balance"));

                String lastDate = userInfo.getString("last_sign_time");
                continuousSignDays = userInfo.getString("continuous_sign_days");
                // the server sends seconds, TimeUtils expects milliseconds
                long time = Long.parseLong(lastDate + "000");
                // With "123" from the server the parsed value is 123000; last_sign_time must hold
                // only digits for the parse to succeed.
                if (!TimeUtils.isToday(time)) {
                    requestSignInBonus();
                }
            }

            @Override
            public void requestFailure(int requestType, String errorMessage) {
            }
        });
    }

    /**
     * Requests the bonus table with empty parameters and hands the whole response to
     * showSignInDialog; a failure shows nothing.
     */
    private void requestSignInBonus() {
        Api.getSignInBonus(getContext(), new JSONObject(), new OnRequestDataListener() {
            @Override
            public void requestSuccess(int requestType, JSONObject response) {
                showSignInDialog(response);
            }

            @Override
            public void requestFailure(int requestType, String errorMessage) {

            }
        });
    }

    /**
     * Builds and shows the sign-in dialog from the bonus entries in response.data, using userInfo
     * and continuousSignDays stored by loadUserInfo.
     */
    private void showSignInDialog(JSONObject response) {
        // The reply can arrive after the fragment has left its activity, and the inflater below
        // comes from the activity.
        if (getActivity() == null) {
            return;
        }
        LayoutInflater inflater = getActivity().getLayoutInflater();

        LinearLayout dialogView = (LinearLayout) inflater.inflate(R.layout.window_qiandao, null);
        TextView balance = (TextView) dialogView.findViewById(R.id.qiandao_balance);
        TextView days = (TextView) dialogView.findViewById(R.id.qiandao_lianxu_num);

        LinearLayout firstLine = (LinearLayout) dialogView.findViewById(R.id.qiandao_first_line);
        LinearLayout secondLine = (LinearLayout) dialogView.findViewById(R.id.qiandao_second_line);

        TextView ensureSignin = (TextView) dialogView.findViewById(R.id.qiandao_ensure);
        ensureSignin.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Passes the confirm view itself so sendqiandao can disable it while the request
                // runs.
                sendqiandao(view);
            }
        });


        if (userInfo != null) {
            balance.setText(userInfo.getString("balance"));
        }
        // The label is a prefix resource, the day count, then a unit resource.
        days.setText(getString(R.string.qiandao_lianxu) +  continuousSignDays + getString(R.string.qiandao_lianxu_unit));

        JSONArray datas = response.getJSONArray("data");
        // One item per bonus entry, in server order.
        for (int i=0; i<datas.size(); i++) {
            LinearLayout item = (LinearLayout) getActivity().getLayoutInflater()
                    .inflate(R.layout.qiandao_item, null);
            CheckBox checkbox= (CheckBox)item.findViewById(R.id.pay_method_checkbox1);
            TextView bonusTextView = (TextView)item.findViewById(R.id.pay_method_t1);

            // Indices 0 to 3 go on the first row and the rest on the second, so seven entries
            // split four and three.
            if (i > 3) {
                secondLine.addView(item);
            } else {
                firstLine.addView(item);
            }

            JSONObject act = datas.getJSONObject(i);
            bonusTextView.setText(act.getString("bonus"));

            // Ticks the days already signed: with a streak of 3, items 0, 1 and 2 are checked and
            // the rest stay as inflated.
            if (i < Integer.parseInt(continuousSignDays)) {
                checkbox.setChecked(true);
            }
        }

        // Wraps the custom view in a dialog with the trans color as background and keeps it in
        // signInDialog.
        signInDialog = new MaterialDialog.Builder(getContext())
                .backgroundColor(getResources().getColor(R.color.trans))
                .customView(dialogView, false)
                .build();

        // The window animations are set from the mystyle style before the dialog is shown.
        signInDialog.getWindow().setWindowAnimations(R.style.mystyle);
        signInDialog.show();

    }

    /**
     * Resets the tab to term "1" before loading, so a load-more after a refresh pages term "1"
     * even if another tab was selected; loadTopics likewise gives the first tab status "1".
     */
    private void refreshData() {
        currentTermId = "1";
        loadBanners();
        loadTopics();
        loadGames(0, currentTermId);
        loadRankList();
    }

    /**
     * Rebuilds the tab list from getTerm and then adds the discover tab; on failure the current
     * tabs stay.
     */
    private void loadTopics() {
        topicAdapter.notifyDataSetChanged();
        Api.getTerm(getContext(), new JSONObject(), new OnRequestDataListener() {
            @Override
            public void requestSuccess(int requestType, JSONObject response) {
                topics.clear();
                JSONArray data = response.getJSONArray("data");
                for (int i=0; i<data.size(); i++) {
                    TopicItem topicItem = new TopicItem();
                    topicItem.setStatus("0");
                    // Only the first tab gets status "1"; every other gets "0".
                    if (i == 0) {
                        topicItem.setStatus("1");
                    }
                    topicItem.setContent(data.getJSONObject(i).getString("name"));
                    // name holds term_id, which the tab listener in setupHeader copies into
                    // currentTermId.
                    topicItem.setName(data.getJSONObject(i).getString("term_id"));
                    topicItem.setIcon(data.getJSONObject(i).getString("thumb"));
                    topicItem.setIcon2(data.getJSONObject(i).getString("thumb2"));
                    topics.add(topicItem);
                }

                // Appended after the server terms on each success, even when data is empty; its
                // name "001" is the value loadGames and the grid listener test for.
                TopicItem topicItem = new TopicItem();
                topicItem.setContent("发现");
                topicItem.setName("001");
                topicItem.setIcon("http://www.clawmachine.example/themes/deerlive_mobile/Public/images/faxian_01.png");
                topicItem.setIcon2("http://www.clawmachine.example/themes/deerlive_mobile/Public/images/faxian_02.png");
                topics.add(topicItem);
                topicAdapter.notifyDataSetChanged();
            }

            @Override
            public void requestFailure(int requestType, String errorMessage) {
            }
        });
    }

    /**
     * Submits the sign-in from the dialog button. The button stays disabled until a reply arrives,
     * and either reply enables it again. Success stores the new balance, closes the dialog and
     * toasts the server text; failure toasts the error.
     */
    public void sendqiandao(final View view) {
        view.setEnabled(false);
        JSONObject params = new JSONObject();
        params.put("token", token);
        Api.sendQianDao(getContext(), params, new OnRequestDataListener() {

            @Override
            public void requestSuccess(int requestType, JSONObject response) {
                SPUtils.getInstance().put("balance", response.getString("balance"));
                view.setEnabled(true);
                if (signInDialog != null) {
                    signInDialog.dismiss();
                }
                toast(response.getString("descrp"));
            }

            @Override
            public void requestFailure(int requestType, String errorMessage) {
                view.setEnabled(true);
                toast(errorMessage);
            }
        });
    }

    /**
     * Loads games for a tab into games, then ends whichever of the refresh or load-more indicators
     * is running. offset is where the page starts and also decides whether a reply replaces or
     * extends the list.
     */
    private void loadGames(final int offset, String termId) {
        // "001" is the discover tab, which has its own endpoint
        if ("001".equals(termId)) {
            JSONObject params = new JSONObject();
            params.put("token", token);
            // Discover requests carry only the token: no offset or term is sent.
            Api.getFaxian(getContext(), params, new OnRequestDataListener() {

                @Override
                public void requestSuccess(int requestType, JSONObject response) {
                    // the discover list has no pages: each answer is the whole list
                    games.clear();

                    if(refreshLayout.isRefreshing()) {
                        refreshLayout.finishRefresh();
                    }
                    if(refreshLayout.isLoading()) {
                        refreshLayout.finishLoadmore();
                    }

                    JSONArray array = response.getJSONArray("data");

                    for (int i=0; i<array.size(); i++) {
                        Game game = new Game();
                        JSONObject item = array.getJSONObject(i);
                        game.setGameUrl(item.getString("big_icon"));
                        game.setGameName(item.getString("name"));
                        // Each discover row gets the id "001" and status "1"; grid taps in this
                        // mode use its play address rather than the id.
                        game.setGameId("001");
                        game.setGamePlayUrl(item.getString("addr"));
                        game.setGameStatus("1");
                        games.add(game);
                    }
                    gameAdapter.notifyDataSetChanged();
                }

                @Override
                public void requestFailure(int requestType, String errorMessage) {
                    // A failed first page empties the grid so the previous tab's games are not
                    // left showing; a failed later page keeps what is shown.
                    if (offset == 0) {
                        games.clear();
                        gameAdapter.notifyDataSetChanged();
                    }
                    if(refreshLayout.isRefreshing()) {
                        refreshLayout.finishRefresh();
                    }
                    if(refreshLayout.isLoading()) {
                        refreshLayout.finishLoadmore();
                    }
                }
            });

        }
        else
        {
            JSONObject params = new JSONObject();
            // Pages of ten from offset: with 20 rows loaded, the request asks for at most ten rows
            // starting at 20 of this term.
            params.put("limit_begin", offset);
            params.put("limit_num", 10);
            params.put("term_id", termId);
            Api.getGameList(getContext(), params, new OnRequestDataListener() {

                @Override
                public void requestSuccess(int requestType, JSONObject response) {
                    // Offset 0 is a refresh or tab change, so the list is replaced; any other
                    // offset appends the page.
                    if(offset == 0) {
                        games.clear();
                    }
                    if(refreshLayout.isRefreshing()) {
                        refreshLayout.finishRefresh();
                    }
                    if(refreshLayout.isLoading()) {
                        refreshLayout.finishLoadmore();
                    }

                    JSONArray array = response.getJSONArray("info");

                    for (int i=0; i<array.size(); i++) {
                        Game game = new Game();
                        JSONObject item = array.getJSONObject(i);
                        game.setGameUrl(item.getString("thumb"));
                        game.setGameName(item.getString("channel_title"));
                        // deviceid is kept as the game id and put into the play page address when
                        // the row is tapped.
                        game.setGameId(item.getString("deviceid"));
                        game.setGamePrice(item.getString("price"));
                        game.setGameStatus(item.getString("channel_status"));
                        game.setGamePlayUrl(item.getString("channel_stream"));
                        games.add(game);
                    }
                    gameAdapter.notifyDataSetChanged();
                }

                @Override
                public void requestFailure(int requestType, String errorMessage) {
                    if (offset == 0) {
                        games.clear();
                        gameAdapter.notifyDataSetChanged();
                    }
                    if(refreshLayout.isRefreshing()) {
                        refreshLayout.finishRefresh();
                    }
                    if(refreshLayout.isLoading()) {
                        refreshLayout.finishLoadmore();
                    }
                }
            });
        }
    }

    /**
     * Replaces the carousel pages with the server list and tells the carousel to redraw; a failure
     * toasts the error and leaves the old pages.
     */
    private void loadBanners() {
        Api.getBanner(getContext(), new JSONObject(), new OnRequestDataListener() {
            @Override
            public void requestSuccess(int requestType, JSONObject response) {
                banners.clear();
                JSONArray data = response.getJSONArray("data");
                for (int i=0; i<data.size(); i++) {
                    JSONObject item = data.getJSONObject(i);
                    Banner banner = new Banner();
                    banner.setPic(item.getString("pic"));
                    banner.setTitle(item.getString("title"));
                    banner.setJump(item.getString("jump"));
                    banners.add(banner);
                }
                // HomeFragment.this is needed because the local variable banner above hides the
                // field of the same name.
                HomeFragment.this.banner.notifyDataSetChanged();
            }

            @Override
            public void requestFailure(int requestType, String errorMessage) {
                toast(errorMessage);
            }
        });
    }

    /**
     * Sets up the two-column grid, its tap handling and the refresh and load-more hooks.
     */
    private void setupGameList() {
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 2);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // The header spans both columns: with a header, position 0 gets 2 and each later
                // position gets 1.
                return gameAdapter.haveHeaderView() && position == 0 ? 2 : 1;
            }
        });
        // 5 dp converted to pixels for the gaps between cells.
        int margin = SizeUtils.dp2px(5);
        recyclerView.addItemDecoration(new SpaceItemDecoration(margin));
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(gameAdapter);
        gameAdapter.setOnRecyclerViewItemClickListener(new OnRecyclerViewItemClickListener() {
            @Override
            public void onRecyclerViewItemClick(View view, int position) {
                // The path is chosen by currentTermId, not by the tapped row: the discover tab
                // opens the row's play address directly, any other tab a play page built from the
                // token and the row's device id.
                if ("001".equals(currentTermId)) {
                    Bundle bundle = new Bundle();
                    bundle.putString("title", getString(R.string.app_name));
                    bundle.putString("jump", games.get(position).getGamePlayUrl());
                    ActivityUtils.startActivity(bundle, MobileWebviewActivity.class);
                }
                else {
                    Bundle bundle = new Bundle();
                    bundle.putString("title", getString(R.string.app_name));
                    bundle.putString("jump", "https://www.clawmachine.example//portal/index/play?os=android&qudao=www-xiaomi&token=" + token + "&deviceid=" + games.get(position).getGameId());
                    bundle.putString("GAME", "1");
                    ActivityUtils.startActivity(bundle, MobileWebviewActivity1.class);
                }
            }
        });

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                refreshData();
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {

            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // The next page starts at the current row count; on the discover tab the request
                // returns the whole list again, which replaces the rows.
                loadGames(games.size(), currentTermId);
            }
        });
    }

    /**
     * Inflates the header layout, wires its rank area, topic tabs and banner, and attaches it to
     * gameAdapter as the grid's header row.
     */
    private void setupHeader() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        LinearLayout layout = (LinearLayout)inflater.inflate(R.layout.layout_home_banner,null);
        banner = (ConvenientBanner) layout.findViewById(R.id.convenientBanner);
        rankContainer = (RelativeLayout) layout.findViewById(R.id.RankContainer);

        rankContainer.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                // A tap on the rank area opens the rank page in MobileWebviewActivity.
                Bundle bundle = new Bundle();
                bundle.putString("jump", "http://www.clawmachine.example//portal/index/fengshenbang?os=android&qudao=www-xiaomi&token=");
                ActivityUtils.startActivity(bundle, MobileWebviewActivity.class);
            }
        });


        topicList = (RecyclerView) layout.findViewById(R.id.topic_list);

        rankAvatar1 = (ImageView)layout.findViewById(R.id.index_top1);
        rankAvatar2 = (ImageView)layout.findViewById(R.id.index_top2);
        rankAvatar3 = (ImageView)layout.findViewById(R.id.index_top3);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        topicList.setLayoutManager(layoutManager);

        topicAdapter = new TopicRecyclerListAdapter(getContext(), topics);
        topicList.setAdapter(topicAdapter);
        topicAdapter.setOnRecyclerViewItemClickListener(new OnRecyclerViewItemClickListener() {
            @Override
            public void onRecyclerViewItemClick(View view, int position) {
                // Switching tab stores its term id and reloads from offset 0, which replaces the
                // grid contents.
                TopicItem topicItem = topics.get(position);

                currentTermId = topicItem.getName();
                loadGames(0, currentTermId);
            }
        });

        banner.setPointViewVisible(true);
        // Two indicator drawables, for the off and on states, centered under the pages.
        banner.setPageIndicator(new int[]{R.drawable.indicator_shape_off,R.drawable.indicator_shape_on})
                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);
        // Pages are built by BannerItemViewHolder over the banners list that loadBanners refills.
        banner.setPages(new CBViewHolderCreator() {
            @Override
            public Object createHolder() {
                return new BannerItemViewHolder();
            }
        }, banners);

        // Pages turn automatically every 3000 ms.
        banner.startTurning(3000);

        // From here the header is row 0 of the grid, which the span lookup in setupGameList checks
        // for.
        gameAdapter.addHeaderView(layout);

        banner.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Opens the tapped page's jump address in WebviewActivity, titled with its title.
                Banner item = banners.get(position);
                Bundle bundle = new Bundle();
                bundle.putString("title", item.getTitle());
                bundle.putString("jump", item.getJump());
                ActivityUtils.startActivity(bundle, WebviewActivity.class);
            }
        });
    }
}
