/*
 * Shows one recommendation's detail and comments, and lets the user like, share or comment on it.
 * initView builds the comment list with a header (author, text and a nested list of links) and a
 * footer. bindData asks the presenter for the item whose id came in the intent under INTENT_ID.
 * onSucceed stores the returned CommentBean, fills the header and like button, and appends the
 * comments. Like, share and send all work on that stored bean. Typing in the comment box swaps the
 * like and share buttons for a send button; touching the list or a successful comment swaps them
 * back.
 */
package com.cydalor.antifake.moudle.recommend.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cydalor.antifake.R;
import com.cydalor.antifake.base.activity.CommonBaseActivity2;
import com.cydalor.antifake.constant.ConstantURL;
import com.cydalor.antifake.moudle.login.activity.LoginActivity;
import com.cydalor.antifake.moudle.recommend.RecItemDecorations;
import com.cydalor.antifake.moudle.recommend.adapter.HeadAdapter;
import com.cydalor.antifake.moudle.recommend.adapter.RecommendInfoAdapter;
import com.cydalor.antifake.moudle.recommend.bean.CommentBean;
import com.cydalor.antifake.moudle.recommend.contract.RecoInfoContract;
import com.cydalor.antifake.moudle.recommend.presenter.RecoInfoPresenter;
import com.cydalor.antifake.utils.GlideUtils;
import com.cydalor.antifake.utils.ShareUtile;
import com.cydalor.antifake.utils.ToastUtile;
import com.cydalor.antifake.utils.Utils;
import com.cydalor.antifake.widget.RoundImageView;

import java.util.ArrayList;
import java.util.List;

public class RecoInfoActivity extends CommonBaseActivity2 implements RecoInfoContract.RecoinfoView {
    @BindView(R.id.title_left)
    LinearLayout titleLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rv_recomminfo)
    RecyclerView recy;
    @BindView(R.id.et_write)
    EditText etWrite;
    @BindView(R.id.title_right_image)
    ImageView titleRightImage;
    @BindView(R.id.title_right)
    TextView titleRight;
    private RecoInfoContract.RecoinfoPresenter presenter;
    public static final String INTENT_ID = "intentid";
    @BindView(R.id.tv_like)
    TextView tvLike;
    @BindView(R.id.tv_share)
    TextView tvShare;
    @BindView(R.id.tv_send)
    TextView tvSend;
    private RecommendInfoAdapter adapter;
    /**
     * Never changed here, so only the first page of comments is requested.
     */
    private int pagenum = 1;
    /**
     * The adapter shows this same list, so adding to it and notifying the adapter is how comment
     * rows appear.
     */
    private List<CommentBean.ConmentsBean> conmentsLists;
    private LinearLayout lin;
    private RoundImageView ivIcon;
    private TextView tv_name, tvDate, tvContent;
    private RecyclerView infoRecy;
    private HeadAdapter headAdapter;
    private List<CommentBean.LinksBean> headrecylists;
    /**
     * Null until onSucceed. Like and share return early while it is null, and send skips sending.
     */
    private CommentBean commentBean;

    @Override
    public void initContentView() {
        setContentView(R.layout.activity_recomminfo);
        ButterKnife.bind(this);
    }

    @Override
    public void initView() {
        conmentsLists = new ArrayList<>();
        recy.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        adapter = new RecommendInfoAdapter(R.layout.item_recomminfo_recy, conmentsLists);
        recy.setAdapter(adapter);
        // Comment rows get a 1-pixel line between them, while the header's nested list uses a
        // 20-pixel white gap.
        recy.addItemDecoration(new RecItemDecorations(context, R.color.color_line, 1));
        // Both helpers attach views to adapter, so they must run after it is created above.
        addRecyHead();
        addFootView();
    }

    private void addRecyHead() {
        // Inflated without a parent; the adapter places it as the list header.
        LinearLayout head = (LinearLayout) View.inflate(context, R.layout.item_recomminfo_head, null);
        ivIcon = head.findViewById(R.id.iv_icon);
        tv_name = head.findViewById(R.id.tv_name);
        tvDate = head.findViewById(R.id.tv_date);
        tvContent = head.findViewById(R.id.tv_content);

        infoRecy = head.findViewById(R.id.rv_infohead);
        infoRecy.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        infoRecy.addItemDecoration(new RecItemDecorations(context, R.color.color_base_white, 20));
        headrecylists = new ArrayList<>();
        headAdapter = new HeadAdapter(R.layout.item_headadapter, headrecylists);
        infoRecy.setAdapter(headAdapter);
        // The header fields assigned above are filled later by onSucceed, so they must be set here
        // before any data arrives.
        adapter.addHeaderView(head);
    }

    private void addFootView() {
        TextView emptyView = (TextView) View.inflate(context, R.layout.item_recomminfo_foot, null);
        // The index passed is the list size at this point, which is 0 because no comments are
        // loaded yet.
        adapter.addFooterView(emptyView, conmentsLists.size());
    }

    @Override
    public void bindData() {
        String id = getIntent().getStringExtra(INTENT_ID);
        // The extra is passed on as read; a missing extra gives null.
        presenter.getConmentsData(id, pagenum);
    }

    @Override
    protected void initPresenter() {
        // The new instance is not kept here; the presenter field is only assigned in setPresenter.
        new RecoInfoPresenter(this, this, this);
    }

    @Override
    public void setOnClickListener() {
        super.setOnClickListener();
        etWrite.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any text change, including clearing the field, shows send in place of like and
                // share.
                tvLike.setVisibility(View.GONE);
                tvShare.setVisibility(View.GONE);
                tvSend.setVisibility(View.VISIBLE);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        recy.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Only ACTION_DOWN acts. Returning false leaves the event unconsumed, so the list
                // still handles scrolling.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    Utils.dismissInput(context);
                    if (tvSend.getVisibility() == View.VISIBLE) {
                        tvLike.setVisibility(View.VISIBLE);
                        tvShare.setVisibility(View.VISIBLE);
                        tvSend.setVisibility(View.GONE);
                    }
                }
                return false;
            }
        });
    }

    @OnClick({R.id.title_left, R.id.tv_like, R.id.tv_share, R.id.tv_send})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_left:
                finish();
                break;
            case R.id.tv_like:
                // A user who is not logged in is sent to the login screen and nothing else
                // happens.
                if (!checkLogin()) {
                    startActivity(new Intent(context, LoginActivity.class));
                    return;
                }
                if (null == commentBean) {
                    return;
                }
                // Sends the current like flag along; the bean and button change only later, in
                // clickLikeSucceed.
                presenter.clickLike(commentBean.getId(), commentBean.getIslike());
                break;
            case R.id.tv_share:
                if (null == commentBean) {
                    return;
                }
                // The first entry of getLinks() is the picture; a text-only item shares none. Both
                // URLs are prefixed with JOINT_HOST.
                ShareUtile.shareUMWeb(RecoInfoActivity.this, commentBean.getLinks().isEmpty() ? null
                                : ConstantURL.JOINT_HOST + commentBean.getLinks().get(0).getLinks(),
                        ConstantURL.JOINT_HOST + commentBean.getShare_link(), commentBean.getTitle(), commentBean.getContent(), null);
                break;
            case R.id.tv_send:
                if (!checkLogin()) {
                    startActivity(new Intent(context, LoginActivity.class));
                    return;
                }
                // Focus is cleared first. Empty text, or no loaded item, means nothing is sent and
                // the field keeps its content.
                etWrite.clearFocus();
                String content = etWrite.getText().toString();
                if (!TextUtils.isEmpty(content) && null != commentBean) {
                    presenter.sendComment(content, commentBean.getId());
                }
                break;
        }
    }

    @Override
    public void onSucceed(CommentBean detail) {
        // Stored first so the click handlers can act on this item.
        commentBean = detail;
        //头部 content
        tvLike.setText(detail.getLikes() + "");
        GlideUtils.getInstance().jointLoad(context, detail.getAvatar(), ivIcon, R.drawable.shape_divider_line, R.drawable.shape_divider_line, GlideUtils.NORMAL, GlideUtils.NO);
        tv_name.setText(detail.getUsername());
        tvDate.setText(detail.getCdate());
        tvContent.setText(detail.getContent());
        // Links and, further down, comments are appended to the existing lists rather than
        // replacing them.
        headrecylists.addAll(detail.getLinks());
        headAdapter.notifyDataSetChanged();

        // An islike of 1 shows the filled praise icon; any other value shows the plain one. Bounds
        // of 60 by 60 pixels are set because setCompoundDrawables draws with the bounds already on
        // the drawable.
        if (detail.getIslike() == 1) {
            tvLike.setText(detail.getLikes() + "");
            Drawable drawable = getResources().getDrawable(R.drawable.icon_ispraise);
            drawable.setBounds(0, 0, 60, 60);
            tvLike.setCompoundDrawables(null, drawable, null, null);
        } else {
            tvLike.setText(detail.getLikes() + "");
            Drawable drawable = getResources().getDrawable(R.drawable.icon_praise);
            drawable.setBounds(0, 0, 60, 60);
            tvLike.setCompoundDrawables(null, drawable, null, null);
        }

        conmentsLists.addAll(detail.getConments());
        adapter.notifyDataSetChanged();
    }

    @Override
    public void clickLikeSucceed(String str) {
        // Toggles from the stored flag. A 0 becomes 1 and the count rises, e.g. 5 likes become 6.
        // Any other value becomes 0 and the count drops by one.
        if (commentBean.getIslike() == 0) {
            commentBean.setIslike(1);
            commentBean.setLikes(commentBean.getLikes() + 1);
            tvLike.setText(commentBean.getLikes() + "");
            Drawable drawable = getResources().getDrawable(R.drawable.icon_ispraise);
            drawable.setBounds(0, 0, 60, 60);
            tvLike.setCompoundDrawables(null, drawable, null, null);
        } else {
            commentBean.setIslike(0);
            commentBean.setLikes(commentBean.getLikes() - 1);
            tvLike.setText(commentBean.getLikes() + "");
            Drawable drawable = getResources().getDrawable(R.drawable.icon_praise);
            drawable.setBounds(0, 0, 60, 60);
            tvLike.setCompoundDrawables(null, drawable, null, null);
        }
    }

    @Override
    public void clickLikeFailure(String str) {

    }

    @Override
    public void commentSucceed(String str) {
        ToastUtile.showText(context, "评论成功");
        // Clearing the text fires onTextChanged, which shows send again, so the visibility reset
        // below must come after setText.
        etWrite.setText("");
        tvLike.setVisibility(View.VISIBLE);
        tvShare.setVisibility(View.VISIBLE);
        tvSend.setVisibility(View.GONE);
    }

    @Override
    public void commentFailure(String str) {
        // The error text str is not shown; a fixed message is.
        ToastUtile.showText(context, "评论失败");
    }

    @Override
    public void onFailure(String str) {

    }

    @Override
    public void setPresenter(RecoInfoContract.RecoinfoPresenter presenter) {
        // The only place the presenter field is assigned.
        this.presenter = presenter;
    }
}
