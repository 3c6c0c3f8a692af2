/*
 * Shows a feedback form, checks the typed feedback text and sends it with an optional contact
 * string through the user view model. A tap on the submit view reads both text fields, and the
 * check in submitFeedback either shows a prompt or opens a loading dialog and starts the request.
 * The request result arrives through a LiveData observer registered in onViewCreated and is routed
 * to either the failure or the success handler. The loading dialog is held in mDialog, which both
 * handlers dismiss. Views are looked up through a per-fragment id cache that is emptied when the
 * view is destroyed.
 */
package com.leon.user.engineer;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.pelteno.prompt.PromptRegistry;
import com.leon.user.base.BaseFragment;
import com.leon.user.viewmodel.UserViewModel;
import com.yixia.log.stat.PageStatistics;
import com.yixia.ytb.datalayer.entities.ServerDataResult;
import com.yixia.ytb.datalayer.entities.SimpleData;
import com.yixia.ytb.platformlayer.global.AppContext;
import com.yixia.ytb.usermodule.R;

import java.util.HashMap;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import platform.layer.extensions.LiveDataExtensions;
import video.yixia.tv.lab.device.KeyboardUtils;

public final class FeedbackFragment extends BaseFragment implements View.OnClickListener {
   /**
    * Same view as the feedback_mini_program_tx view; a text watcher enables it only while the
    * content field is non-empty.
    */
   private TextView mFeedbackBtn;
   private String name;
   /**
    * Created on first use and scoped to this fragment, so the request and its result LiveData last
    * as long as the fragment does.
    */
   private final Lazy<UserViewModel> userViewModel = LazyKt.lazy(new Function0<UserViewModel>() {
      @NotNull
      @Override
      public final UserViewModel invoke() {
         return new ViewModelProvider(FeedbackFragment.this).get(UserViewModel.class);
      }
   });
   /**
    * Loading dialog from the last accepted submit; stays null until a submit passes the length
    * checks.
    */
   private Dialog mDialog;
   /**
    * Keyed by view id; values are views from the current root view, so it must be emptied whenever
    * that root goes away.
    */
   private HashMap viewCache;

   private final UserViewModel getUserViewModel() {
      return this.userViewModel.getValue();
   }

   /**
    * A null result is ignored, leaving any loading dialog open. The code is checked first, so the
    * data is only read when the code matches.
    */
   private final void handleFeedBack(ServerDataResult<SimpleData> result) {
      if (result != null) {
         Object data = result.getData();
         // the server accepted the feedback only for code A0000 with ret 1
         if (!"A0000".equals(result.getCode()) || ((SimpleData) data).getRet() != 1) {
            this.showFeedbackFailure();
            return;
         }

         this.showFeedbackSuccess();
      }
   }

   /**
    * Hides the keyboard for whichever view currently has focus in the host activity; if nothing
    * has focus, nothing is done.
    */
   private final void hideKeyboard() {
      Activity activity = this.getActivity();
      if (activity != null) {
         View currentFocus = activity.getCurrentFocus();
         if (currentFocus != null) {
            KeyboardUtils.hideKeyboardForView(AppContext.get(), currentFocus);
         }
      }
   }

   /**
    * Does nothing once the fragment is detached or the activity is finishing, since the toast and
    * dialog need a live host.
    */
   private final void showFeedbackFailure() {
      if (!this.isAdded()) {
         return;
      } else if (this.getActivity() != null) {
         Activity activity = this.requireActivity();
         if (activity.isFinishing()) {
            return;
         } else {
            Dialog dialog = this.mDialog;
            if (dialog != null && dialog.isShowing()) {
               dialog.dismiss();
            }

            // The toast is shown even when no dialog was open.
            PromptRegistry.getProvider().showToast(this.getContext(), R.string.kg_feedback_fail_tip);
         }
      }
   }

   /**
    * Runs two posts on the window's decor view: at 400 ms the success toast is shown and the
    * dialog dismissed, and at 1000 ms the activity is finished. The user therefore sees the tip
    * for about 600 ms before the screen closes.
    */
   private final void showFeedbackSuccess() {
      if (!this.isAdded()) {
         return;
      } else if (this.getActivity() != null) {
         Activity activity = this.requireActivity();
         if (!activity.isFinishing()) {
            Activity currentActivity = this.requireActivity();
            Window window = currentActivity.getWindow();
            View decorView = window.getDecorView();
            if (decorView != null) {
               // show the success tip and close the progress dialog shortly after
               decorView.postDelayed(new Runnable() {
                  @Override
                  public final void run() {
                     // The toast is tied to mDialog being set, which happens only after a submit
                     // passed the checks in submitFeedback.
                     Dialog dialog = FeedbackFragment.this.mDialog;
                     if (dialog != null) {
                        PromptRegistry.getProvider().showToast(AppContext.get(), R.string.kg_feedback_success_tip);
                        if (dialog.isShowing()) {
                           dialog.dismiss();
                        }
                     }
                  }
               }, 400L);
            }

            currentActivity = this.requireActivity();
            Window finishWindow = currentActivity.getWindow();
            View finishDecorView = finishWindow.getDecorView();
            if (finishDecorView != null) {
               // leave the feedback screen once the tip has been shown
               finishDecorView.postDelayed(new Runnable() {
                  @Override
                  public final void run() {
                     // The fragment may have been detached during the delay, so the host is
                     // checked again before finish is called.
                     if (FeedbackFragment.this.getActivity() != null) {
                        Activity hostActivity = FeedbackFragment.this.requireActivity();
                        if (!hostActivity.isFinishing()) {
                           FeedbackFragment.this.requireActivity().finish();
                        }
                     }
                  }
               }, 1000L);
            }
         }
      }
   }

   /**
    * The content must be non-empty and between 6 and 60 characters inclusive. For example, 5
    * characters gets the too-short prompt, while 6 and 60 are sent and 61 gets the too-long
    * prompt. The contact string is not checked and may be empty.
    */
   private final void submitFeedback(String content, String contact) {
      if (TextUtils.isEmpty(content)) {
         PromptRegistry.getProvider().showTextToast(this.requireContext(), "请输入反馈内容");
      } else if (content.length() < 6) {
         PromptRegistry.getProvider().showTextToast(this.requireContext(), "请输入6个字以上的反馈内容");
      } else if (content.length() > 60) {
         PromptRegistry.getProvider().showTextToast(this.requireContext(), "请输入60个字以内的反馈内容");
      } else {
         // The dialog is stored before the request starts, so the result handlers can dismiss it.
         this.mDialog = com.pelteno.view.AdLoader.showLoading(this.getContext(), this.getString(R.string.kg_feedback_doing_tip), false);
         this.getUserViewModel().getFeedbackRequest().submit(content, contact);
      }
   }

   @Override
   public void onCreate(@Nullable Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      Activity activity = this.getActivity();
      if (activity != null) {
         Window window = activity.getWindow();
         if (window != null) {
            // adjustPan | stateVisible
            window.setSoftInputMode(36);
         }
      }
   }

   @Override
   @Nullable
   public View onCreateView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
      // attachToRoot is false because the fragment manager adds the returned view to the container
      // itself.
      return inflater.inflate(R.layout.ui_feedback_fragment, container, false);
   }

   @Override
   public void onDestroyView() {
      // Runs before super.onDestroyView while the focused view is still attached.
      this.hideKeyboard();
      super.onDestroyView();
      // Cleared after the view is torn down, so a recreated view never gets cached views from the
      // old root.
      this.clearViewCache();
   }

   @Override
   public void onPause() {
      super.onPause();
      // Paired with onPageStart in onResume under the same page name, so each visible stretch is
      // recorded as one page session.
      PageStatistics.onPageEnd("feedback");
   }

   @Override
   public void onResume() {
      super.onResume();
      PageStatistics.onPageStart("feedback");
   }

   @Override
   public void onViewCreated(@NotNull View view, @Nullable Bundle savedInstanceState) {
      super.onViewCreated(view, savedInstanceState);
      ((EditText) this.getCachedView(R.id.feedback_content_txt)).addTextChangedListener(new FeedbackTextWatcher());
      ((EditText) this.getCachedView(R.id.feedback_content_txt)).requestFocus();
      TextView feedbackBtn = (TextView) this.getCachedView(R.id.feedback_mini_program_tx);
      this.mFeedbackBtn = feedbackBtn;
      TextView navTitle = (TextView) view.findViewById(R.id.nav_title);
      if (navTitle != null) {
         navTitle.setText("意见反馈");
      }

      ImageView backBtn = (ImageView) view.findViewById(R.id.back_btn);
      if (backBtn != null) {
         // 0 is View.VISIBLE; the back button is shown and finishes the host activity directly.
         backBtn.setVisibility(0);
         backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View clicked) {
               FeedbackFragment.this.requireActivity().finish();
            }
         });
      }

      ((TextView) this.getCachedView(R.id.feedback_mini_program_tx)).setOnClickListener(this);
      // Observed with the fragment as owner, so results are delivered only while it is active and
      // the observer is removed when the owner is destroyed.
      LiveDataExtensions.observe(this, this.getUserViewModel().getFeedbackRequest().getResult(), new Function1<ServerDataResult<SimpleData>, Unit>() {
         @Override
         public Unit invoke(@NotNull ServerDataResult<SimpleData> result) {
            FeedbackFragment.this.handleFeedBack(result);
            return Unit.INSTANCE;
         }
      });
   }

   @Override
   public void onClick(@NotNull View v) {
      // Both branches compare the clicked view with the same feedback button and submit the
      // current content and contact text.
      TextView feedbackBtn = this.mFeedbackBtn;

      if (v == feedbackBtn) {
         EditText contentText = (EditText) this.getCachedView(R.id.feedback_content_txt);
         String content = contentText.getText().toString();
         EditText contactText = (EditText) this.getCachedView(R.id.feedback_contact);
         this.submitFeedback(content, contactText.getText().toString());
      } else {
         feedbackBtn = (TextView) this.getCachedView(R.id.feedback_mini_program_tx);
         if (v == feedbackBtn) {
            EditText contentText = (EditText) this.getCachedView(R.id.feedback_content_txt);
            String content = contentText.getText().toString();
            EditText contactText = (EditText) this.getCachedView(R.id.feedback_contact);
            this.submitFeedback(content, contactText.getText().toString());
         }
      }
   }

   @Override
   public void clearViewCache() {
      HashMap cache = this.viewCache;
      if (cache != null) {
         cache.clear();
      }
   }

   // looks views up in the fragment's root view once and keeps them by id
   @Override
   @Nullable
   public View getCachedView(int viewId) {
      // The map is created lazily on first lookup.
      if (this.viewCache == null) {
         this.viewCache = new HashMap();
      }

      // A cache miss falls through to findViewById on the root view, and the result is stored even
      // when it is null. If there is no root view yet or anymore, null is returned without
      // touching the cache.
      View view = (View) this.viewCache.get(viewId);
      if (view == null) {
         View root = this.getView();
         if (root == null) {
            return null;
         }

         view = root.findViewById(viewId);
         this.viewCache.put(viewId, view);
      }

      return view;
   }

   private final class FeedbackTextWatcher implements TextWatcher {
      public FeedbackTextWatcher() {
      }

      @Override
      public void afterTextChanged(@Nullable Editable editable) {
         TextView numLimit = (TextView) FeedbackFragment.this.getCachedView(R.id.num_limit);
         // Shows the current length against the 60-character maximum, e.g. "12/60" after twelve
         // characters.
         numLimit.setText(String.valueOf(editable).length() + "/60");
      }

      @Override
      public void beforeTextChanged(@Nullable CharSequence sequence, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(@Nullable CharSequence sequence, int start, int before, int count) {
         // An empty field disables the submit view, so the empty-content prompt in submitFeedback
         // is only reached if the view is clicked while it is still enabled.
         FeedbackFragment.this.mFeedbackBtn.setEnabled(!TextUtils.isEmpty(sequence));
      }
   }
}
