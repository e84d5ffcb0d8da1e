/*
 * Stand-in under the name that platform.showEvaluate uses for the Play Store's review manager: hands
 * on to the real ReviewManager, and fails a request with lb.a_2 where the real one gives a
 * ReviewException (without a Play Store, error code -1).
 */
package lb;

import android.app.Activity;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.play.core.review.ReviewException;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;

public class b_2 {
    private final ReviewManager manager;

    public b_2(ReviewManager manager) {
        this.manager = manager;
    }

    /** Requests the review flow. */
    public Task<ReviewInfo> a() {
        return manager.requestReviewFlow().continueWithTask(task -> {
            Exception e = task.getException();
            if (e instanceof ReviewException) {
                return Tasks.forException(new a_2(((ReviewException) e).getErrorCode()));
            }
            return task;
        });
    }

    /** Launches the review flow. */
    public Task<Void> b(Activity activity, ReviewInfo reviewInfo) {
        return manager.launchReviewFlow(activity, reviewInfo);
    }
}
