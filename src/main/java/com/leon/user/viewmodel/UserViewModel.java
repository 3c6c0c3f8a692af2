package com.leon.user.viewmodel;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import com.leon.user.di.UserComponentImpl;
import com.leon.user.interest.UploadRepository;
import com.leon.user.interest.UserInfoViewModel;
import com.yixia.ytb.datalayer.entities.ServerDataResult;
import com.yixia.ytb.datalayer.entities.SimpleData;
import com.yixia.ytb.platformlayer.global.BaseApp;

/**
 * The account pages' view model (feedback, ID card): the account requests (model) and the file
 * uploads (commonTools), injected by the user component.
 */
public class UserViewModel extends AndroidViewModel {

    public UserInfoViewModel model;

    public UploadRepository commonTools;

    private final FeedbackRequest feedbackRequest = new FeedbackRequest();

    public UserViewModel(Application application) {
        super(application);
        UserComponentImpl.builder().platformComponent(((BaseApp) application).getAppComponent()).build().inject(this);
    }

    public UploadRepository getUploadRepository() {
        return commonTools;
    }

    public FeedbackRequest getFeedbackRequest() {
        return feedbackRequest;
    }

    /**
     * Sends a feedback; its result arrives in getResult().
     */
    public final class FeedbackRequest {

        public void submit(String content, String contact) {
            model.submitFeedback(content, contact);
        }

        public LiveData<ServerDataResult<SimpleData>> getResult() {
            return model.getFeedBackLiveData();
        }
    }
}
