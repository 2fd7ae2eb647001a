/*
 * Finishes one item's change animation for a RecyclerView item animator: start calls the
 * animator's p(), and end resets the view's alpha and translation, then hands the change info's b
 * back through o(), d() and v(), removing it from r in between.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewPropertyAnimator;

import androidx.recyclerview.widget.DefaultItemAnimator;

public class AnimatorEndListener extends AnimatorListenerAdapter {
    public final DefaultItemAnimator itemAnimator;
    public final DefaultItemAnimator.a changeInfo;
    public final ViewPropertyAnimator viewAnimator;
    public final View view;

    public AnimatorEndListener(DefaultItemAnimator itemAnimator, DefaultItemAnimator.a changeInfo, ViewPropertyAnimator animator, View view) {
        this.itemAnimator = itemAnimator;
        this.changeInfo = changeInfo;
        this.viewAnimator = animator;
        this.view = view;
    }

    public void onAnimationStart(Animator animation) {
        this.itemAnimator.p();
    }

    public void onAnimationEnd(Animator animation) {
        // Clearing the listener stops this callback from firing again when the same view's
        // ViewPropertyAnimator runs a later animation.
        this.viewAnimator.setListener(null);
        this.view.setAlpha(1.0F);
        this.view.setTranslationX(0.0F);
        this.view.setTranslationY(0.0F);
        this.itemAnimator.o();
        this.itemAnimator.d(this.changeInfo.b);
        this.itemAnimator.r.remove(this.changeInfo.b);
        this.itemAnimator.v();
    }
}
