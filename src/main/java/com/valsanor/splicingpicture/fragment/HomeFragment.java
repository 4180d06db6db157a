/*
 * Home screen fragment: it inflates the home layout into a binding after checking every required
 * child view, then starts a looping indicator animation, fills a three-page banner pager and wires
 * buttons that start other activities or open a single-image picker with cropping. Images that are
 * picked or cropped are copied to the gallery on a worker thread, and the success toast is posted
 * back through handler. onCreateView must run first, because it sets binding, activity and
 * adHelper, which the click handlers, updateTabBackgrounds and onDestroyView read. onDestroyView
 * cancels the animator, clears binding and destroys any loaded express ad.
 */
package com.valsanor.splicingpicture.fragment;

import app.util.ViewFinder;

import android.Manifest;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdLoadType;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.luck.picture.lib.style.PictureSelectorStyle;
import com.valsanor.splicingpicture.activity.PhotoFreeActivity;
import com.valsanor.splicingpicture.activity.SelectTypeActivity;
import com.valsanor.splicingpicture.R;
import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.util.FileUtils;

import app.ads.DisplayUtils;
import app.ads.ExpressAdHolder;
import app.ads.ExpressAdLoadListener;

import crop.ImageCropEngine;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import databinding.FragmentHomeBinding;

import permission.PermissionRequester;

import app.collage.ui.DismissDialogClickListener;
import app.collage.ui.EditImageResultCallback;
import app.collage.ui.HomeFragmentClickListener;
import app.collage.ui.HomeFragmentPageChangeListener;
import app.collage.ui.HomeFragmentPermissionDialogListener;
import app.collage.ui.EditImageTransformEngine;

import app.image.PictureImageEngine;
import app.image.ImageSaver;
import app.image.FontUtils;

public class HomeFragment extends Fragment {
    /**
     * Start offset of the indicator's translationX animation, in pixels.
     */
    public static final int DEFAULT_VALUE = 0;

    /**
     * Non-null only between onCreateView and onDestroyView; updateTabBackgrounds dereferences it,
     * so calling that method outside this window throws.
     */
    public FragmentHomeBinding binding = null;
    /**
     * Assigned from getActivity() in onCreateView and used as the context for toasts, dialogs,
     * permission checks, Glide and intents.
     */
    public FragmentActivity activity;

    /**
     * Created with no looper argument, so it binds to the looper of the thread that constructs the
     * fragment; the worker threads post their toasts through it.
     */
    public Handler handler = new Handler();

    /**
     * Created in onCreateView; onDestroyView destroys its expressAd if one is set.
     */
    public ExpressAdHolder adHelper = null;

    /** The indicator's looping animation of the current view; cancelled in onDestroyView. */
    public ObjectAnimator indicatorAnimator;

    /**
     * Checks the storage and camera permissions. If they pass, it opens the gallery for one image
     * with cropping and SandboxPathEngine, then copies the result into the gallery. Otherwise it
     * shows a yes/no dialog whose yes button requests those permissions.
     */
    public final void openImagePicker() {
        String[] permissions = new String[]{
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA
        };

        if (PermissionRequester.hasPermissions(activity, permissions)) {
            PictureSelector.create(this)
                    .openGallery(SelectMimeType.ofImage())
                    .setMaxSelectNum(1)
                    .setCropEngine(new ImageCropEngine())
                    .setSelectorUIStyle(new PictureSelectorStyle())
                    .setImageEngine(PictureImageEngine.InstanceHolder.INSTANCE)
                    .setSandboxFileEngine(new SandboxPathEngine())
                    .forResult(new OnResultCallbackListener<LocalMedia>() {
                        @Override
                        public final void onResult(ArrayList<LocalMedia> result) {
                            // The loop overwrites savedPath on each pass, so the last item's path
                            // wins; with setMaxSelectNum(1) that is the single pick. An empty
                            // result leaves the initial value.
                            String savedPath = "";
                            for (int i = 0; i < result.size(); i++) {
                                LocalMedia media = result.get(i);
                                savedPath = FontUtils.getMediaPath(media);
                            }

                            // savedPath is reassigned inside the loop, so it cannot be captured by
                            // the anonymous Runnable; this effectively final copy can.
                            String finalSavedPath = savedPath;
                            // The file copy runs off the calling thread, and the toast goes back
                            // through handler so it is shown on the handler's looper thread.
                            new Thread(new Runnable() {
                                @Override
                                public final void run() {
                                    Boolean saved = ImageSaver.copyFileToGallery(activity, new File(finalSavedPath));
                                    handler.post(new Runnable() {
                                        @Override
                                        public final void run() {
                                            // Only success is reported; a failed copy shows
                                            // nothing.
                                            if (saved) {
                                                Toast.makeText(activity, "保存图库成功", Toast.LENGTH_SHORT).show();
                                            }
                                        }
                                    });
                                }
                            }).start();

                        }

                        // Dismissing the picker does nothing.
                        @Override
                        public final void onCancel() {

                        }
                    });
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            // The yes button requests the permissions again with the same rationale text. The no
            // button goes through DismissClickListener.
            builder.setMessage(getString(R.string.permission_storage_camera))
                    .setCancelable(true)
                    .setPositiveButton("是", new DialogInterface.OnClickListener() {
                        @Override
                        public final void onClick(DialogInterface dialog, int which) {
                            PermissionRequester.requestPermissions(activity, getString(R.string.permission_storage_camera), permissions);
                        }
                    })
                    .setNegativeButton("否", new DismissClickListener(builder));
            builder.create().show();
        }
    }

    /**
     * Pager adapter over a fixed list of prebuilt views; each page's key object is its own view,
     * so the lookup is plain identity.
     */
    public final class ViewPagerAdapter extends PagerAdapter {

        public List<View> pageViews;

        public ViewPagerAdapter(List<View> pageViews) {
            this.pageViews = pageViews;
        }

        @Override
        public final boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @NonNull
        @Override
        public final Object instantiateItem(@NonNull ViewGroup container, int position) {
            // Nothing here waits on the started thread, so the page is added right away.
            new DelayThread().start();
            // The same view instance is added and returned as the key. destroyItem removes it by
            // position, which relies on the list never changing order or size.
            container.addView(pageViews.get(position));
            return pageViews.get(position);
        }

        @Override
        public final void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView(pageViews.get(position));
        }

        @Override
        public final int getCount() {
            // Fixed by the list it was given; onCreateView passes three views.
            return pageViews.size();
        }
    }

    /**
     * Each flag picks purper for its tab when true and dark_status when false. onCreateView passes
     * (true, false, false) to highlight the first tab, matching page 0.
     */
    public final void updateTabBackgrounds(boolean tab1, boolean tab2, boolean tab3) {
        if (tab1) {
            binding.tabOne.setBackgroundResource(R.color.purper);
        } else {
            binding.tabOne.setBackgroundResource(R.color.dark_status);
        }

        if (tab2) {
            binding.tabTwo.setBackgroundResource(R.color.purper);
        } else {
            binding.tabTwo.setBackgroundResource(R.color.dark_status);
        }

        if (tab3) {
            binding.tabThree.setBackgroundResource(R.color.purper);
        } else {
            binding.tabThree.setBackgroundResource(R.color.dark_status);
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a successful crop result is saved. A null output uri or a crop error shows the
        // failure toast.
        if (resultCode == Activity.RESULT_OK && requestCode == UCrop.REQUEST_CROP) {
            // Reads the cropped image's output uri from the result intent.
            final Uri resultUri = UCrop.getOutput(data);
            if (resultUri == null) {
                Toast.makeText(activity, "裁剪保存失败", Toast.LENGTH_SHORT).show();
            } else {
                // 保存到图库
                new Thread(new Runnable() {
                    @Override
                    public final void run() {
                        // FileUtils.getPath turns the content uri into a filesystem path for the
                        // File. This runs on the worker thread, together with the copy.
                        Boolean saved = ImageSaver.copyFileToGallery(activity, new File(FileUtils.getPath(activity, resultUri)));
                        handler.post(new Runnable() {
                            @Override
                            public final void run() {
                                if (saved) {
                                    Toast.makeText(activity, "保存图库成功", Toast.LENGTH_SHORT).show();
                                }
                            }
                        });
                    }
                }).start();
            }
        } else if (resultCode == UCrop.RESULT_ERROR) {
            UCrop.getError(data);
            Toast.makeText(activity, "裁剪保存失败", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Builds the exception for a missing view from the id's full resource name, which has the form
     * "package:id/entry", for example ending in ":id/ad_container" for R.id.ad_container.
     */
    private static NullPointerException missingView(View rootView, int id) {
        String resourceName = rootView.getResources().getResourceName(id);
        return new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    // Looks up every required child of the home layout; fails on the first one that is missing.
    private static FragmentHomeBinding inflateBinding(LayoutInflater inflater, ViewGroup container) {
        // attachToRoot is false, so the fragment machinery attaches the returned root itself.
        View rootView = inflater.inflate(R.layout.fragment_home, container, false);

        FrameLayout adContainer = ViewFinder.findChildViewById(rootView, R.id.ad_container);
        if (adContainer == null) {
            throw missingView(rootView, R.id.ad_container);
        }
        RelativeLayout pickImageButton = ViewFinder.findChildViewById(rootView, R.id.btn_edit_image);
        if (pickImageButton == null) {
            throw missingView(rootView, R.id.btn_edit_image);
        }
        RelativeLayout templateButton = ViewFinder.findChildViewById(rootView, R.id.btn_template);
        if (templateButton == null) {
            throw missingView(rootView, R.id.btn_template);
        }
        // Views checked without being kept: the layout must contain them even though the binding
        // holds no reference to them.
        if (ViewFinder.findChildViewById(rootView, R.id.home_tabs) == null) {
            throw missingView(rootView, R.id.home_tabs);
        }
        View tabOne = ViewFinder.findChildViewById(rootView, R.id.tab_one);
        if (tabOne == null) {
            throw missingView(rootView, R.id.tab_one);
        }
        View tabTwo = ViewFinder.findChildViewById(rootView, R.id.tab_two);
        if (tabTwo == null) {
            throw missingView(rootView, R.id.tab_two);
        }
        View tabThree = ViewFinder.findChildViewById(rootView, R.id.tab_three);
        if (tabThree == null) {
            throw missingView(rootView, R.id.tab_three);
        }
        if (ViewFinder.findChildViewById(rootView, R.id.image) == null) {
            throw missingView(rootView, R.id.image);
        }
        if (ViewFinder.findChildViewById(rootView, R.id.home_icon_free) == null) {
            throw missingView(rootView, R.id.home_icon_free);
        }
        if (ViewFinder.findChildViewById(rootView, R.id.home_icon_frame) == null) {
            throw missingView(rootView, R.id.home_icon_frame);
        }
        if (ViewFinder.findChildViewById(rootView, R.id.home_icon_template) == null) {
            throw missingView(rootView, R.id.home_icon_template);
        }
        if (ViewFinder.findChildViewById(rootView, R.id.home_icon_edit) == null) {
            throw missingView(rootView, R.id.home_icon_edit);
        }
        RelativeLayout photoFreeButton = ViewFinder.findChildViewById(rootView, R.id.btn_photo_free);
        if (photoFreeButton == null) {
            throw missingView(rootView, R.id.btn_photo_free);
        }
        RelativeLayout frameButton = ViewFinder.findChildViewById(rootView, R.id.btn_frame);
        if (frameButton == null) {
            throw missingView(rootView, R.id.btn_frame);
        }
        if (ViewFinder.findChildViewById(rootView, R.id.home_label_free) == null) {
            throw missingView(rootView, R.id.home_label_free);
        }
        if (ViewFinder.findChildViewById(rootView, R.id.home_label_frame) == null) {
            throw missingView(rootView, R.id.home_label_frame);
        }
        if (ViewFinder.findChildViewById(rootView, R.id.home_label_template) == null) {
            throw missingView(rootView, R.id.home_label_template);
        }
        if (ViewFinder.findChildViewById(rootView, R.id.home_label_edit) == null) {
            throw missingView(rootView, R.id.home_label_edit);
        }
        ViewPager viewPager = ViewFinder.findChildViewById(rootView, R.id.home_pager);
        if (viewPager == null) {
            throw missingView(rootView, R.id.home_pager);
        }
        ImageView polygonSelectView = ViewFinder.findChildViewById(rootView, R.id.anim_image);
        if (polygonSelectView == null) {
            throw missingView(rootView, R.id.anim_image);
        }

        // The layout root must be a LinearLayout, or this cast throws ClassCastException.
        return new FragmentHomeBinding((LinearLayout) rootView, adContainer, pickImageButton, templateButton,
                tabOne, tabTwo, tabThree, photoFreeButton, frameButton, viewPager, polygonSelectView);
    }

    @Override
    public final View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {

        // If any required child is missing, this throws before any listener or ad setup runs.
        binding = inflateBinding(inflater, container);

        // Slide the indicator across the full screen width, repeating forever
        ObjectAnimator objectAnimator_Translation = ObjectAnimator.ofFloat(binding.polygonSelectView, "translationX", DEFAULT_VALUE, getActivity().getResources().getDisplayMetrics().widthPixels / 4, getActivity().getResources().getDisplayMetrics().widthPixels / 2, getActivity().getResources().getDisplayMetrics().widthPixels * 3 / 4, getActivity().getResources().getDisplayMetrics().widthPixels);
        objectAnimator_Translation.setRepeatCount(ValueAnimator.INFINITE);
        // RESTART jumps the indicator back to 0 at the start of each cycle instead of sliding
        // back.
        objectAnimator_Translation.setRepeatMode(ValueAnimator.RESTART);
        objectAnimator_Translation.setDuration(5000);
        objectAnimator_Translation.start();
        // The reference is kept so onDestroyView can cancel this infinite animator, which would
        // otherwise keep updating the destroyed view.
        indicatorAnimator = objectAnimator_Translation;

        // Everything below uses activity, so this assignment has to come before it.
        activity = getActivity();
        updateTabBackgrounds(true, false, false);

        ArrayList<View> views = new ArrayList<View>();

        // The pages differ only in their image; a tap on any opens the image picker. They are
        // inflated with no parent, so the pager supplies their layout params.
        View view1 = getLayoutInflater().inflate(R.layout.item_home_page, null);
        ImageView imageView1 = view1.findViewById(R.id.iv_home_banner);
        Glide.with(activity).load(R.mipmap.home_banner_1).centerCrop().into(imageView1);
        // Each banner gets its own listener bound to this fragment.
        imageView1.setOnClickListener(new HomeFragmentClickListener(HomeFragment.this));

        View view2 = getLayoutInflater().inflate(R.layout.item_home_page, null);
        ImageView imageView2 = view2.findViewById(R.id.iv_home_banner);
        Glide.with(activity).load(R.mipmap.home_banner_2).centerCrop().into(imageView2);
        imageView2.setOnClickListener(new HomeFragmentClickListener(HomeFragment.this));

        View view3 = getLayoutInflater().inflate(R.layout.item_home_page, null);
        ImageView imageView3 = view3.findViewById(R.id.iv_home_banner);
        Glide.with(activity).load(R.mipmap.home_banner_3).centerCrop().into(imageView3);
        imageView3.setOnClickListener(new HomeFragmentClickListener(HomeFragment.this));

        views.add(view1);
        views.add(view2);
        views.add(view3);

        // The page index is the position in views: 0, 1 and 2 map to banners 1, 2 and 3.
        ViewPagerAdapter adapter = new ViewPagerAdapter(views);
        binding.viewPager.setAdapter(adapter);

        binding.viewPager.addOnPageChangeListener(new HomeFragmentPageChangeListener(HomeFragment.this));
        binding.photoFreeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                activity.startActivity(new Intent(activity, PhotoFreeActivity.class));
            }
        });

        binding.frameButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(activity, SelectTypeActivity.class);
                // SelectTypeActivity gets "select_frame" set to true from the frame button and to
                // false from the template button further down.
                intent.putExtra("select_frame", true);
                startActivity(intent);
            }
        });
        // Same permission flow as openImagePicker, but the picker uses EditImageTransformEngine
        // and EditImageResultCallback for its results, and the dialog buttons use
        // HomeFragmentPermissionDialogListener and DismissDialogClickListener.
        binding.pickImageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String[] permissions = new String[]{
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.CAMERA
                };
                if (PermissionRequester.hasPermissions(activity, permissions)) {
                    PictureSelector.create(HomeFragment.this)
                            .openGallery(SelectMimeType.ofImage())
                            .setMaxSelectNum(1)
                            .setSelectorUIStyle(new PictureSelectorStyle())
                            .setImageEngine(PictureImageEngine.InstanceHolder.INSTANCE)
                            .setCropEngine(new ImageCropEngine())
                            .setSandboxFileEngine(new EditImageTransformEngine())
                            .forResult(new EditImageResultCallback(HomeFragment.this));
                } else {
                    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                    builder.setMessage(getString(R.string.permission_storage_camera))
                            .setCancelable(true)
                            .setPositiveButton("是", new HomeFragmentPermissionDialogListener(HomeFragment.this, permissions))
                            .setNegativeButton("否", new DismissDialogClickListener(builder));
                    builder.create().show();
                }
            }
        });
        binding.templateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(activity, SelectTypeActivity.class);
                intent.putExtra("select_frame", false);
                startActivity(intent);
            }
        });

        // adLoader is built from the holder's context. It must be set before the load call below.
        adHelper = new ExpressAdHolder(activity, binding.adContainer);
        // The native ad loader comes from the global TTAdSdk ad manager, created for the holder's
        // activity.
        adHelper.adLoader = TTAdSdk.getAdManager().createAdNative(adHelper.activity);

        // Banner size in dp: full screen width at a 300:45 ratio
        Context context = activity;
        int widthDp = DisplayUtils.pxToDp(context,
                context.getApplicationContext().getResources().getDisplayMetrics().widthPixels);
        // widthDp * 45 is computed in integers and then divided as a float. For example, widthDp
        // 360 gives 16200 / 300.0 = 54.0, which rounds to 54, and widthDp 411 gives 18495 / 300.0
        // = 61.65, which rounds to 62.
        int heightDp = Math.round(widthDp * 45 / 300.0F);
        ExpressAdHolder holder = adHelper;
        // holder is the same object as adHelper, so the loaded ad lands on the instance that
        // onDestroyView reads.
        ViewGroup adContainer = holder.container;
        if (adContainer != null) {
            // Clears any earlier views in the container before a new load.
            adContainer.removeAllViews();
            // Requests up to two preloaded banner ads with deep links allowed, sized widthDp by
            // heightDp in dp.
            AdSlot adSlot = new AdSlot.Builder()
                    .setSupportDeepLink(true)
                    .setCodeId("YOUR_BANNER_CODE_ID")
                    .setAdCount(2)
                    .setExpressViewAcceptedSize(widthDp, heightDp)
                    .setAdLoadType(TTAdLoadType.PRELOAD)
                    .build();
            // Load callbacks go to a listener bound to the same holder; onDestroyView later reads
            // holder.expressAd.
            holder.adLoader.loadBannerExpressAd(adSlot, new ExpressAdLoadListener(holder));
        }

        return binding.root;

    }

    @Override
    public final void onDestroyView() {
        // Cancelling the animator stops its updates to the indicator view before the binding is
        // dropped.
        super.onDestroyView();
        if (indicatorAnimator != null) {
            indicatorAnimator.cancel();
        }
        // After this, updateTabBackgrounds and anything else that reads binding would throw until
        // onCreateView runs again.
        binding = null;

        if (adHelper != null) {
            // expressAd can be null when no ad has been stored on the holder; destroy is only
            // called on a non-null ad.
            TTNativeExpressAd expressAd = adHelper.expressAd;
            if (expressAd != null) {
                expressAd.destroy();
            }
        }
    }

    @Override
    public final void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }
}
