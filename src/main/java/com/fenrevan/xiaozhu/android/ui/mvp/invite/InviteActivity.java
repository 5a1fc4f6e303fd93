/*
 * Presents invite posters in a swipeable pager and lets the user save the shown poster, save and
 * share it through the system chooser, or copy a share link. onCreate binds the views, creates the
 * poster lists, the presenter and the permission helper, then asks the presenter to load share
 * info. The presenter answers through showShareInfo, which fills posters, builds one page view per
 * poster and selects the first. Page changes keep currentPoster in step with the pager. The click
 * handler reads currentPoster and shareInfo, so both are null-guarded until data arrives, and the
 * lists must exist before loading starts because showShareInfo appends into them.
 */
package com.fenrevan.xiaozhu.android.ui.mvp.invite;

import android.Manifest;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenrevan.xiaozhu.android.R;
import com.fenrevan.xiaozhu.android.bean.ShareInfoBean;
import com.fenrevan.xiaozhu.android.ui.base.BaseActivity;

import app.account.share.ShareView;
import app.account.share.SharePresenter;
import app.ui.widget.BasePopup;
import app.util.ActivityStack;
import app.util.PictureSaver;
import app.util.ToastUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class InviteActivity extends BaseActivity implements ViewPager.OnPageChangeListener, ShareView {

    @BindView(R.id.vp_pic)
    public ViewPager vpPic;
    @BindView(R.id.ll_share_one)
    public LinearLayout llShareOne;
    @BindView(R.id.ll_share_two)
    public LinearLayout llShareTwo;
    @BindView(R.id.ll_share_three)
    public LinearLayout llShareThree;
    @BindView(R.id.fl_invite)
    public FrameLayout flInvite;
    @BindView(R.id.ib_back)
    public ImageButton ibBack;
    public com.tbruyelle.rxpermissions2.RxPermissions rxPermissions;
    public SharePresenter sharePresenter;
    /**
     * Set by showShareInfo and null until share info arrives; while it is null the copy-link
     * button does nothing.
     */
    public ShareInfoBean shareInfo;
    /**
     * Poster that the save and share buttons act on; null until showShareInfo finds at least one
     * poster, and those buttons do nothing while it is null.
     */
    public ShareInfoBean.PostersBean currentPoster;
    /**
     * Parallel to posterViews: the poster at index i is the one shown on page i, which
     * onPageSelected relies on.
     */
    public List<ShareInfoBean.PostersBean> posters;
    public BasePopup presenter;
    public int currentPosition = 0;
    public List<View> posterViews;
    @BindView(R.id.tv_name)
    public TextView tvName;

    /**
     * Must run after initPresenter, since it starts the share-info load on the presenter.
     */
    private void initComponents() {

        tvName.setText("邀请好友");
        sharePresenter.loadShareInfo(this, true);
    }

    private void initPosterLists() {
        posters = new ArrayList<>();
        posterViews = new ArrayList<>();
    }

    private void initPageListener() {
        vpPic.setOnPageChangeListener(this);
    }

    private void initPresenter() {
        sharePresenter = new SharePresenter(this);
    }

    private void initPermissions() {
        rxPermissions = new com.tbruyelle.rxpermissions2.RxPermissions(this);
    }

    private void disableFileUriExposure() {
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        builder.detectFileUriExposure();
    }

    /**
     * Builds one inflated page per poster, in the same order as posters, and installs an adapter
     * that serves these prebuilt views instead of creating new ones.
     */
    private void initPosterViews() {
        LayoutInflater inflate = getLayoutInflater();
        View view;
        ImageView pic;
        for(int i = 0; i < posters.size(); i++) {
            view = inflate.inflate(R.layout.item_share_pic, null);
            pic = view.findViewById(R.id.iv_pic);
            // 加载海报图片
            com.bumptech.glide.Glide.with(this).load(posters.get(i).getImgurl()).diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL).into(pic);
            posterViews.add(view);
        }

        // The adapter uses the View-container overloads and each page object is the view itself,
        // so isViewFromObject is an identity check. destroyItem only detaches the view, which
        // stays in posterViews for later reuse.
        PagerAdapter pagerAdapter = new PagerAdapter() {
            @Override
            public int getCount() {
                return posterViews.size();
            }

            @Override
            public boolean isViewFromObject(View arg0, Object arg1) {
                return arg0 == arg1;
            }

            @Override
            public void destroyItem(View container, int position, Object object) {
                ((ViewPager)container).removeView(posterViews.get(position));
            }

            @Override
            public Object instantiateItem(View container, int position) {
                ((ViewPager)container).addView(posterViews.get(position));
                return posterViews.get(position);
            }

        };
        vpPic.setAdapter(pagerAdapter);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invite);
        ButterKnife.bind(this);

        // Lists are created first because the load started in initComponents ends in
        // showShareInfo, which appends to them.
        initPosterLists();

        initPageListener();

        initPresenter();

        initPermissions();

        initComponents();

        disableFileUriExposure();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // posters and posterViews share indices, so position picks the poster on the visible page;
        // for example, swiping to the second page selects the poster at index 1.
        currentPoster = posters.get(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Each case is keyed by a bound view id, and the bindings route clicks from all four views
     * here.
     */
    @OnClick({R.id.ll_share_one, R.id.ll_share_two, R.id.ll_share_three, R.id.ib_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_share_one:
                // Saving needs storage write permission, requested at click time; a denial shows a
                // toast and nothing is saved.
                rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .subscribe(granted -> {
                            if (granted) {
                                if(currentPoster != null) {
                                    // A random UUID name keeps each save from overwriting an
                                    // earlier file.
                                    String fileName = UUID.randomUUID().toString() + ".jpg";
                                    PictureSaver.savePicture(this, currentPoster.getImgurl(), fileName);

                                    // The share URI is rebuilt from the same file name under the
                                    // DCIM/Camera folder of external storage, so it points to the
                                    // path the save is expected to use.
                                    Uri uri = Uri.fromFile(new File(Environment.getExternalStorageDirectory().getPath() + "/DCIM/Camera/" + fileName));
                                    shareImage(uri, "欢乐猪分享");
                                }
                            } else {
                                ToastUtils.showShort(this, "您未开启所需权限，部分功能将不可用哦");
                            }
                        });
                break;
            // Same as the first button, but it only saves the poster and opens no share chooser.
            case R.id.ll_share_two:
                rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .subscribe(granted -> {
                            if (granted) {
                                if(currentPoster != null) {
                                    String fileName = UUID.randomUUID().toString() + ".jpg";
                                    PictureSaver.savePicture(this, currentPoster.getImgurl(), fileName);
                                }
                            } else {
                                ToastUtils.showShort(this, "您未开启所需权限，部分功能将不可用哦");
                            }
                        });
                break;
            case R.id.ll_share_three:
                // Copying is skipped silently, with no toast, when share info has not arrived or
                // its URL is empty.
                if(shareInfo != null) {
                    String content = shareInfo.getShareUrl();
                    if(!TextUtils.isEmpty(content)) {
                        ClipboardManager cmb = (ClipboardManager) this.getSystemService(Context.CLIPBOARD_SERVICE);
                        ClipData clip = ClipData.newPlainText("content", content);
                        cmb.setPrimaryClip(clip);
                        ToastUtils.showShort(this, "复制链接成功");
                    }
                }

                break;
            case R.id.ib_back:
                ActivityStack.getInstance().finishActivity(this, true);
                break;
            default:
                break;
        }
    }

    /**
     * Opens this screen with no extras; all content comes from the presenter.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, InviteActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void showShareInfo(ShareInfoBean shareInfo) {
        // A null result changes nothing. A non-null result with no posters still stores shareInfo
        // for the copy-link button but leaves the pager empty and currentPoster null.
        if(shareInfo != null) {
            this.shareInfo = shareInfo;
            if(shareInfo.getPosters() != null && shareInfo.getPosters().size() > 0) {
                posters.addAll(shareInfo.getPosters());
                initPosterViews();
                // The pager does not report its initial page through onPageSelected, so the first
                // poster is selected here to match page 0.
                currentPoster = this.shareInfo.getPosters().get(0);
            }
        }
    }

    @Override
    public void onMessage(String msg) {
        // Messages from the presenter are shown as short toasts.
        ToastUtils.showShort(this, msg);
    }

    /**
     * 通过系统分享面板分享图片
     */
    private void shareImage(Uri uri, String title) {
        // ACTION_SEND with EXTRA_STREAM hands the image URI to whichever app the user picks, and
        // the title heads the chooser; a null URI opens nothing.
        if(uri != null) {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_SEND);
            intent.putExtra(Intent.EXTRA_STREAM, uri);
            intent.setType("image/*");
            startActivity(Intent.createChooser(intent, title));
        }
    }


}
