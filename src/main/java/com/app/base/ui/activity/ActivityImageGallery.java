/*
 * Full-screen image gallery that reads its image list, start index and feature flags from the
 * launching intent and pages through the images in a ViewPager. It shows a position indicator plus
 * the current image's like state and descriptions. currentIndex is the shared state: onCreate sets
 * it, the page listener updates it on each swipe, and both update methods read it. If likes are
 * shown, finishing returns the image list as the result.
 */
package com.app.base.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.dordetro.health2.R;
import app.gallery.GalleryBackClickListener;
import app.gallery.GalleryCloseClickListener;
import app.gallery.GalleryLikeClickListener;
import app.gallery.GalleryNextClickListener;
import app.gallery.GallerySaveClickListener;
import app.gallery.model.GalleryImage;
import app.gallery.model.ShareContent;
import app.gallery.pager.GalleryPagerAdapter;
import app.music.PermissionHelper;

import com.app.base.ui.view.ImageViewPager;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class ActivityImageGallery extends AppCompatActivity {

    /**
     * Not assigned in this class; if set, onDestroy releases and clears it.
     */
    public PermissionHelper pendingTask;
    /**
     * Zero-based index of the shown image; the indicator displays it plus one.
     */
    public int currentIndex = 0;
    public boolean showShare;
    public boolean showLike;
    public boolean showSave;
    public boolean zoomable;
    public List<GalleryImage> images;
    /**
     * likeCount and liked mirror the current image and are refreshed by updateCurrentInfo on each
     * page change.
     */
    public int likeCount = 0;
    public boolean liked;

    public View translucentView;
    public ImageViewPager imagePager;
    public ImageView backButton;
    public TextView indicatorText;
    public ImageView shareButton;
    public RelativeLayout descContainer;
    public TextView descText;
    public TextView descText2;
    public RelativeLayout bottomToolbar;
    public TextView saveButton;
    public TextView likeButton;

    public ViewPager.OnPageChangeListener pageListener = new ViewPager.OnPageChangeListener() {

        @Override
        public void onPageSelected(int i) {
            // currentIndex must be set before redrawing, because both update methods read it.
            currentIndex = i;
            updateIndicator();
            updateCurrentInfo();
        }

        @Override
        public void onPageScrolled(int i, float v, int i2) {

        }

        @Override
        public void onPageScrollStateChanged(int i) {

        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_gallery);

        Intent intent = getIntent();
        if (intent != null) {
            // The start index must lie within the list, since updateCurrentInfo calls images.get
            // with it before the pager exists.
            currentIndex = intent.getIntExtra("intent_extra_current_image_index", 0);
            images = intent.getParcelableArrayListExtra("intent_extra_images");
            showShare = intent.getBooleanExtra("intent_extra_show_share", false);
            showLike = intent.getBooleanExtra("intent_extra_show_like", false);
            showSave = intent.getBooleanExtra("intent_extra_show_save", false);
            zoomable = intent.getBooleanExtra("intent_extra_is_zoomable", false);
            ShareContent shareContent = (ShareContent) intent.getSerializableExtra("intent_extra_share_content");
        }

        // A null or empty list ends the screen through onBackPressed before any view is looked up
        // or listener attached.
        if (images == null || images.size() == 0) {
            Toast.makeText(this, R.string.text_unselected_picture, Toast.LENGTH_SHORT).show();
            onBackPressed();
            return;
        }

        translucentView = findViewById(R.id.v_translucent);
        imagePager = findViewById(R.id.ivp_image_gallery);
        backButton = findViewById(R.id.iv_back);
        indicatorText = findViewById(R.id.tv_image_indicator);
        shareButton = findViewById(R.id.iv_share);
        descContainer = findViewById(R.id.rl_content);
        descText = findViewById(R.id.tv_desc);
        descText2 = findViewById(R.id.tv_desc2);
        bottomToolbar = findViewById(R.id.rl_bottom_toolbar);
        saveButton = findViewById(R.id.tv_save);
        likeButton = findViewById(R.id.tv_like);

        Window window = getWindow();
        window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        translucentView.setVisibility(View.VISIBLE);

        // Each option appears only when its flag is true. Like and save share the bottom toolbar,
        // so either one alone shows it.
        if (showShare) {
            shareButton.setVisibility(View.VISIBLE);
            shareButton.setOnClickListener(new GalleryNextClickListener(this));
        }
        if (showLike) {
            likeButton.setVisibility(View.VISIBLE);
            bottomToolbar.setVisibility(View.VISIBLE);
            likeButton.setOnClickListener(new GalleryLikeClickListener(this));
        }
        if (showSave) {
            saveButton.setVisibility(View.VISIBLE);
            bottomToolbar.setVisibility(View.VISIBLE);
            saveButton.setOnClickListener(new GallerySaveClickListener(this));
        }

        backButton.setOnClickListener(new GalleryBackClickListener(this));
        imagePager.setOnClickListener(new GalleryCloseClickListener(this));

        // The info is filled from images directly, before the adapter is set.
        updateIndicator();
        updateCurrentInfo();

        GalleryPagerAdapter adapter = new GalleryPagerAdapter(this, images, zoomable);
        imagePager.setAdapter(adapter);
        // setCurrentItem runs before the listener is added, so onPageSelected does not fire for
        // the start position; the two calls above cover it.
        imagePager.setCurrentItem(currentIndex);
        imagePager.addOnPageChangeListener(pageListener);
    }

    public void updateIndicator() {
        // Example: currentIndex 2 with 5 images shows "3 / 5".
        indicatorText.setText(String.format(Locale.getDefault(), "%1$d / %2$d", currentIndex + 1, images.size()));
    }

    /**
     * Caches the current image's like state and shows the count, or the word Like when the count
     * is 0. The description area is hidden only when both texts are empty.
     */
    public void updateCurrentInfo() {
        // A null entry leaves the previous image's like and description views unchanged.
        GalleryImage galleryImage = images.get(currentIndex);
        if (galleryImage == null) {
            return;
        }
        likeCount = galleryImage.likeCount;
        liked = galleryImage.liked;
        String desc = galleryImage.description;
        String desc2 = galleryImage.description2;

        likeButton.setSelected(liked);
        if (likeCount != 0) {
            likeButton.setText(String.valueOf(likeCount));
        } else {
            likeButton.setText("Like");
        }
        if (TextUtils.isEmpty(desc) && TextUtils.isEmpty(desc2)) {
            descContainer.setVisibility(View.GONE);
        } else {
            if (!TextUtils.isEmpty(desc)) {
                descText.setText(desc);
                descText.setVisibility(View.VISIBLE);
            } else {
                descText.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(desc2)) {
                // A numeric desc2 such as "12.5" is not written, so descText2 stays visible with
                // its earlier text, while "abc" is shown.
                boolean isDigital = false;
                try {
                    Double.parseDouble(desc2);
                    isDigital = true;
                } catch (NumberFormatException e) {
                    // 忽略
                }
                if (!isDigital) {
                    descText2.setText(desc2);
                }
                descText2.setVisibility(View.VISIBLE);
            } else {
                descText2.setVisibility(View.GONE);
            }

            descContainer.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (pendingTask != null) {
            pendingTask.release();
            pendingTask = null;
        }
    }

    @Override
    public void onBackPressed() {
        // Only when likes are shown is the list handed back as RESULT_OK. The cast relies on the
        // ArrayList that getParcelableArrayListExtra returned.
        if (showLike && images != null) {
            Intent intent = new Intent();
            intent.putParcelableArrayListExtra("intent_extra_images", (ArrayList<? extends Parcelable>) images);
            setResult(Activity.RESULT_OK, intent);
        }
        finish();
        // Called after finish() so the short fade replaces this exit's default animation.
        overridePendingTransition(0, R.anim.fade_out_short);
    }

    public void reset(){
    }
}
