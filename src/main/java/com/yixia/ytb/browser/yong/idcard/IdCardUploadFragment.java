/*
 * Lets the user pick an ID card image from the camera or the gallery, shows it on screen, and
 * uploads it. Tapping the body opens EditDialog, and its choice comes back through
 * onOptionSelected. That method checks permissions, sets photoUri to a file in the cache
 * directory, and launches the capture or the picker. onActivityResult shows the returned image.
 * The upload button needs a login, then sends photoUri's path to the upload repository. The status
 * comes back to onChanged, which forwards msg2 to uploadPhoto and opens the success or failure
 * page. onViewCreated sets CommonConfig.idCardPageShowing to true and O2 sets it back to false.
 */
package com.yixia.ytb.browser.yong.idcard;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.mirovex.base.BaseFragment;
import com.pelteno.prompt.PromptRegistry;
import com.leon.user.crop.CropImageActivity;
import com.leon.user.interest.UploadRepository;
import com.leon.user.interest.UserInfoViewModel;
import com.leon.user.utils.MessageHelper;
import com.leon.user.view.EditDialog;
import com.leon.user.viewmodel.UserViewModel;
import com.yixia.ytb.browser.R;
import com.yixia.ytb.browser.yong.YongActivity;
import com.yixia.ytb.datalayer.StatRecord;
import com.yixia.ytb.datalayer.entities.user.KgUserInfo;
import com.yixia.ytb.platformlayer.global.AppContext;
import com.yixia.ytb.platformlayer.global.CommonConfig;

import core.nav.user.login.LoginNavigator;

import java.io.File;
import java.util.HashMap;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import video.yixia.tv.lab.cache.CacheUtils;
import video.yixia.tv.lab.media.CaptureUtils;
import video.yixia.tv.lab.system.CommonUtils;

public final class IdCardUploadFragment extends BaseFragment implements EditDialog.OnOptionSelectedListener, Observer<StatRecord> {
    /**
     * Starts as the cache file Uri the camera writes to, and becomes the picked file's Uri after a
     * gallery result; its path is what gets uploaded, and it is null if no image was ever chosen.
     */
    private Uri photoUri;
    // Cache of views looked up by id
    private HashMap viewCache;

    /**
     * Both the camera and gallery paths build photoUri from this one name, so each new capture
     * overwrites the previous file in the cache directory.
     */
    private String AVATAR_NAME = "poly_photo.jpg";
    /**
     * Created on first getValue; the dialog needs requireActivity, so it must not be touched
     * before the fragment is attached.
     */
    private final Lazy editDialog = LazyKt.lazy(new EditDialogInitializer());
    private final Lazy userViewModel = LazyKt.lazy(new UserViewModelInitializer());

    /**
     * Built through the shared UserModelProvider function rather than ViewModelProvider, so the
     * model comes straight from its constructor on first access.
     */
    private final Lazy userModel = LazyKt.lazy(UserModelProvider.INSTANCE);

    // Lazily creates the photo source dialog
    final class EditDialogInitializer extends Lambda<EditDialog> implements Function0<EditDialog> {
        EditDialogInitializer() {
            super(0);
        }

        @Override
        public final EditDialog invoke() {
            // Passing this fragment as the listener is what routes the user's choice back into
            // onOptionSelected.
            return new EditDialog(IdCardUploadFragment.this.requireActivity(), IdCardUploadFragment.this);
        }
    }

    // Lazily obtains the UserViewModel scoped to this fragment
    final class UserViewModelInitializer extends Lambda<UserViewModel> implements Function0<UserViewModel> {
        UserViewModelInitializer() {
            super(0);
        }

        @Override
        public final UserViewModel invoke() {
            return new ViewModelProvider(IdCardUploadFragment.this).get(UserViewModel.class);
        }
    }

    private final EditDialog getEditDialog() {
        return (EditDialog) this.editDialog.getValue();
    }

    private final UserInfoViewModel getUserModel() {
        return (UserInfoViewModel) this.userModel.getValue();
    }

    private final UserViewModel getUserViewModel() {
        return (UserViewModel) this.userViewModel.getValue();
    }

    /**
     * Asks CropImageActivity for a square JPEG (as_png false) of at most 200 by 200 pixels,
     * written to mSaveUri, under request code 2.
     */
    private final void startCrop(Uri source, Uri mSaveUri) {
        Intent intent = new Intent();
        intent.setClass(requireContext(), CropImageActivity.class);
        intent.setData(source);
        intent.putExtra("output", mSaveUri);
        intent.putExtra("as_png", false);
        intent.putExtra("aspect_x", 1);
        intent.putExtra("aspect_y", 1);
        intent.putExtra("max_x", 200);
        intent.putExtra("max_y", 200);
        startActivityForResult(intent, 2);
    }

    // 0 = camera, 1 = gallery
    private final void openAvatarSource(int avatarSource) {
        // Any value other than 0 or 1 does nothing.
        if (avatarSource != 0) {
            if (avatarSource == 1) {
                pickFromGallery();
            }
        } else {
            // Request code 0 is what onActivityResult matches to read the captured image back from
            // photoUri.
            CaptureUtils.takePhoto(this, this.photoUri, 0, null);
        }
    }

    private final String getImagePath(Intent data) {
        // A null Intent yields null; otherwise the returned content Uri is resolved to a file path
        // through CommonUtils.
        if (data == null) {
            return null;
        }
        Uri uri = data.getData();
        return CommonUtils.getPathFromUri(requireContext(), uri);
    }

    private final void pickFromGallery() {
        Intent intent = new Intent("android.intent.action.GET_CONTENT");
        intent.setType("image/*");
        intent.addCategory("android.intent.category.OPENABLE");
        try {
            startActivityForResult(intent, 1);
        } catch (Exception e) {
            Toast.makeText(requireContext(), R.string.crop_pick_error, 0).show();
        }
    }

    private final void onGallerySelected() {
        // createPhotoUri returns null only when getContext() is null, so the toast below covers a
        // detached fragment.
        this.photoUri = createPhotoUri(getContext(), this.AVATAR_NAME);
        if (this.photoUri == null) {
            Toast.makeText(getContext(), R.string.user_photo_sdcard_not_exist, 0).show();
            return;
        }
        // The dialog is closed before leaving for the picker so it is not still showing when the
        // user returns.
        if (getEditDialog().isShowing()) {
            getEditDialog().dismiss();
        }
        openAvatarSource(1);
    }

    private final void onCameraSelected() {
        // Without camera permission the request goes out with code 101 and nothing opens; the
        // capture only starts on a later call once the check passes.
        if (androidx.core.content.d_2.a(requireContext(), "android.permission.CAMERA") != 0) {
            requestPermissions(new String[]{"android.permission.CAMERA"}, 101);
        } else {
            this.photoUri = createPhotoUri(getContext(), this.AVATAR_NAME);
            if (this.photoUri == null) {
                Toast.makeText(getContext(), R.string.user_photo_sdcard_not_exist, 0).show();
                return;
            }
            if (getEditDialog().isShowing()) {
                getEditDialog().dismiss();
            }
            openAvatarSource(0);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // -1 is Activity.RESULT_OK, so a cancelled capture or pick leaves the current image and
        // photoUri untouched.
        if (resultCode == -1) {
            if (requestCode != 0) {
                // For a gallery pick, photoUri is replaced by a file Uri of the picked path; if
                // the path cannot be resolved, photoUri keeps the cache-file Uri set in
                // onGallerySelected.
                if (requestCode == 1) {
                    String imagePath = getImagePath(intent);
                    if (imagePath != null) {
                        if (this.photoUri != null) {
                            this.photoUri = null;
                        }
                        this.photoUri = Uri.fromFile(new File(imagePath));
                        Uri uri = this.photoUri;
                        // Clearing the image first forces a reload: ImageView skips setImageURI
                        // when the Uri equals the one already shown, and the same file Uri can
                        // come back with new content.
                        if (uri != null) {
                            ((ImageView) findCachedView(R.id.iv_idcard)).setImageURI(null);
                            ((ImageView) findCachedView(R.id.iv_idcard)).setImageURI(uri);
                            TextView txt_up_idcard = (TextView) findCachedView(R.id.txt_up_idcard);
                            // Selecting the upload text and making view_hit visible (0 is
                            // View.VISIBLE) change the page's look once an image is in place.
                            txt_up_idcard.setSelected(true);
                            View view_hit = findCachedView(R.id.view_hit);
                            view_hit.setVisibility(0);
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
            }
            // For a camera capture the image was written to the photoUri set before launching, so
            // that Uri is displayed directly.
            Uri uri2 = this.photoUri;
            if (uri2 != null) {
                ((ImageView) findCachedView(R.id.iv_idcard)).setImageURI(null);
                ((ImageView) findCachedView(R.id.iv_idcard)).setImageURI(uri2);
                TextView txt_up_idcard2 = (TextView) findCachedView(R.id.txt_up_idcard);
                txt_up_idcard2.setSelected(true);
                View view_hit2 = findCachedView(R.id.view_hit);
                view_hit2.setVisibility(0);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle bundle) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragmnet_find_pass_word_layout, viewGroup, false);
    }

    @Override
    public void O2() {
        super.O2();
        CommonConfig commonConfig = CommonConfig.getInstance();
        commonConfig.idCardPageShowing = false;
    }

    // 1 = take a photo, 2 = choose from the gallery
    @Override
    public void onOptionSelected(int type) {
        // Both options check storage permission first, requesting it with code 100 for the camera
        // or 200 for the gallery when the check is non-zero. The camera path then checks its own
        // permission inside onCameraSelected. Any other type is ignored.
        if (type == 1) {
            Context context = requireContext();
            int permission = androidx.core.content.d_2.a(context, "android.permission.WRITE_EXTERNAL_STORAGE");
            if (permission != 0) {
                requestPermissions(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 100);
            } else {
                onCameraSelected();
            }
        } else if (type == 2) {
            Context context2 = requireContext();
            int permission2 = androidx.core.content.d_2.a(context2, "android.permission.WRITE_EXTERNAL_STORAGE");
            if (permission2 != 0) {
                requestPermissions(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 200);
            } else {
                onGallerySelected();
            }
        }
    }

    /**
     * ctx serves only as a null guard; the file always sits in the app-level context's cache
     * directory, for example the cache directory plus poly_photo.jpg, as a file scheme Uri.
     */
    public final Uri createPhotoUri(Context ctx, String child) {
        if (ctx == null) {
            return null;
        }
        Uri uri = Uri.fromFile(new File(CacheUtils.getCacheDir(AppContext.getContext()), child));
        return uri;
    }

    public void clearViewCache() {
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    /**
     * Each id is looked up in the view tree at most once while it resolves to a view. Before
     * onCreateView has produced a view it returns null without caching, and an id that resolves to
     * null is stored as null and looked up again next time.
     */
    public View findCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(id));
        if (view == null) {
            View rootView = getView();
            if (rootView == null) {
                return null;
            }
            view = rootView.findViewById(id);
            this.viewCache.put(Integer.valueOf(id), view);
        }
        return view;
    }

    public final String getAVATAR_NAME() {
        return this.AVATAR_NAME;
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        CommonConfig commonConfig = CommonConfig.getInstance();
        commonConfig.idCardPageShowing = true;
        ((RelativeLayout) findCachedView(R.id.rl_body)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view2) {
                IdCardUploadFragment.this.getEditDialog().show();
            }
        });
        // This fragment is handed in as the Observer for the repository's upload status, so
        // results arrive in onChanged.
        getUserViewModel().getUploadRepository().getUploadStatusLiveData().i(i2(), this);
        ((TextView) findCachedView(R.id.txt_up_idcard)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view2) {
                Uri uri;
                KgUserInfo kgUserInfo = KgUserInfo.getInstance();
                // Logged-out users are sent to login and nothing is uploaded on this tap.
                if (!kgUserInfo.isLogin()) {
                    LoginNavigator.getInstance().startLogin(IdCardUploadFragment.this.getActivity(), 0, 24, null);
                    return;
                }
                UploadRepository repository = IdCardUploadFragment.this.getUserViewModel().getUploadRepository();
                uri = IdCardUploadFragment.this.photoUri;
                // Upload type 1 with photoUri's file path, which is null when no image has been
                // chosen yet; this fragment again serves as the observer.
                repository.observeUpload(1, uri != null ? uri.getPath() : null, IdCardUploadFragment.this);
            }
        });
        MessageHelper.onPageEnter(3);
    }

    @Override
    public void onChanged(StatRecord statRecord) {
        // Only a non-null record with score 1 counts as success; a null record or any other score
        // falls through to the failure prompt.
        if (statRecord != null && statRecord.score == 1) {
            UserInfoViewModel userInfoViewModel = getUserModel();
            String str = statRecord.msg2;
            // msg2 from the upload status is what gets passed on. true leads to the success page
            // and false to the failure page. Nothing launches if getActivity() returns null.
            userInfoViewModel.uploadPhoto(str).i(this, new Observer<Boolean>() {
                @Override
                public final void onChanged(Boolean it) {
                    if (it.booleanValue()) {
                        FragmentActivity it2 = IdCardUploadFragment.this.getActivity();
                        if (it2 != null) {
                            YongActivity.Companion.launch(it2, YongActivity.Companion.getPageType(), YongActivity.Companion.getSuccessType());
                            return;
                        }
                        return;
                    }
                    FragmentActivity it3 = IdCardUploadFragment.this.getActivity();
                    if (it3 != null) {
                        YongActivity.Companion.launch(it3, YongActivity.Companion.getPageType(), YongActivity.Companion.getFailureType());
                    }
                }
            });
            return;
        }
        // Uses the application context, so the upload failure prompt can be shown even if the
        // fragment is no longer attached.
        PromptRegistry.getProvider().showMessage(AppContext.getContext(), "图片上传失败");
    }

    /**
     * Only affects photo Uris created after the change; an existing photoUri keeps the old file.
     */
    public final void setAVATAR_NAME(String str) {
        this.AVATAR_NAME = str;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cached views belong to the destroyed hierarchy, so they are dropped before a recreated
        // view is looked up again.
        clearViewCache();
    }
}
