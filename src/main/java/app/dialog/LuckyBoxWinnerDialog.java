/*
 * Plays a Lottie win animation with an amount text shown in two TextViews, fades both texts with
 * the animation's progress, and closes itself when the animation ends. The amount is fixed at
 * construction. onCreate sets both texts, then attaches one listener that maps each frame's
 * progress to text alpha and another that dismisses on end. The dialog cannot be cancelled, so
 * within this class the end listener is the only close path.
 */
package app.dialog;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.airbnb.lottie.LottieAnimationView;

import shengyi.chat.app.R;

public class LuckyBoxWinnerDialog extends Dialog {

    /**
     * Placed between the fixed prefix and suffix of both texts; it is read only in onCreate.
     */
    private String amount;
    private LottieAnimationView winnerAnim;
    private TextView backgroundText;
    private TextView foregroundText;

    public LuckyBoxWinnerDialog(@NonNull Context context, String amount) {
        super(context, R.style.CenterDialogStyle);
        Window window = this.getWindow();
        window.setGravity(17);
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        lp.width  = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        this.amount = amount;
    }

    // Fades the texts in over the first 37.5% of the animation and out over the last 25%.
    private void updateTextAlpha(float progress) {
        // Example: at progress 0.1875 the alpha is 0.1875 / 0.375 = 0.5. At 0.875 the fade-out
        // gives 1 - 0.125 / 0.25 = 0.5. Anything from 0.375 to 0.75 stays fully opaque.
        if (progress < 0.375F) {
            float alpha = progress / 0.375F;
            backgroundText.setAlpha(alpha);
            foregroundText.setAlpha(alpha);
        } else if (progress > 0.75F) {
            float alpha = 1 - (progress - 0.75F) / 0.25F;
            backgroundText.setAlpha(alpha);
            foregroundText.setAlpha(alpha);
        } else {
            backgroundText.setAlpha(1F);
            foregroundText.setAlpha(1F);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.dialog_lucky_box_winner);
        this.setCancelable(false);
        backgroundText = this.findViewById(R.id.tv_content_background);
        foregroundText = this.findViewById(R.id.tv_content_foreground);
        // Both views get the same string, so they show identical text and fade in step.
        backgroundText.setText("获得"+amount+"电量");
        foregroundText.setText("获得"+amount+"电量");
        winnerAnim = this.findViewById(R.id.anim_winner);
        winnerAnim.addAnimatorUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Reads the view's own progress rather than the animator's value, so the alpha
                // follows the Lottie progress from 0 to 1.
                updateTextAlpha(winnerAnim.getProgress());
            }
        });
        winnerAnim.addAnimatorListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Only a normal end closes the dialog; the cancel and repeat callbacks do nothing.
                dismiss();
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }
}
