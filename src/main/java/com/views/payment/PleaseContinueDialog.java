/*
 * Draws a fixed-size offer dialog in code and passes its two actions to a Listener. The Try it
 * button calls onClickTryFree, which asks the listener to buy. The No thanks text calls
 * onClickClose, which dismisses the dialog and then asks the listener to close. setListener must
 * be called before either is tapped, because both actions skip the listener while it is null.
 */
package com.views.payment;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class PleaseContinueDialog extends Dialog {
    Context context;
    RelativeLayout relativeLayoutRoot;
    Button btnTry;
    TextView txtnothanks;

    Listener listener;

    /**
     * The context is stored before initViewDialog runs, because size reads this field to get
     * display metrics.
     */
    public PleaseContinueDialog(Context context) {
        super(context, android.R.style.Theme_Dialog);
        this.context = context;
        initViewDialog(context);
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * Dismisses first and then notifies, so the listener's close runs with the dialog already
     * gone.
     */
    public void onClickClose(){
        dismiss();
        if (listener != null) {
            listener.close();
        }
    }
    /**
     * Unlike onClickClose, this leaves the dialog open; only the listener's buy is called.
     */
    public void onClickTryFree(){
        if (listener != null) {
            listener.buy();
        }
    }

    private void initViewDialog(final Context context) {
        try {

            relativeLayoutRoot = new RelativeLayout(context);
            // The dialog content is 300 x 471dp, converted to device pixels.
            ViewGroup.LayoutParams paramsrelativeLayoutRoot = new ViewGroup.LayoutParams(size(300),size(471));
            relativeLayoutRoot.setLayoutParams(paramsrelativeLayoutRoot);

            ImageView imageviewBG = new ImageView(context);
            RelativeLayout.LayoutParams paramsimageviewBG = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            // The background image starts 65dp down, leaving the top band of the content
            // transparent.
            paramsimageviewBG.setMargins(0,size(65),0,0);
            Drawable bgImage = Drawable.createFromStream(context.getAssets().open("cHVyY2hhc2U=/dialog/bgImg.png"), null);
            imageviewBG.setBackgroundDrawable(bgImage);
            imageviewBG.setLayoutParams(paramsimageviewBG);

            relativeLayoutRoot.addView(imageviewBG);

            btnTry = new Button(context);
            RelativeLayout.LayoutParams paramsbtnTry = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, size(54));
            paramsbtnTry.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM,RelativeLayout.TRUE);
            // Bottom-aligned with a 75dp bottom margin, which leaves room below it for the No
            // thanks text.
            paramsbtnTry.setMargins(size(30),0,size(30),size(75));
            btnTry.setLayoutParams(paramsbtnTry);
            // The id 1 is referenced by txtQ's ABOVE rule, so it must stay unique among these
            // siblings.
            btnTry.setId(1);

            Drawable drawbtnTry = Drawable.createFromStream(context.getAssets().open("cHVyY2hhc2U=/dialog/btnTryIt.png"), null);
            btnTry.setBackground(drawbtnTry);

            btnTry.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    onClickTryFree();
                }
            });
            
            relativeLayoutRoot.addView(btnTry);
            
            TextView txtQ = new TextView(context);
            RelativeLayout.LayoutParams paramstxtQ = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            // Placed directly above btnTry, 15dp above it through the bottom margin.
            paramstxtQ.addRule(RelativeLayout.ABOVE,1);
            paramstxtQ.addRule(RelativeLayout.CENTER_HORIZONTAL,RelativeLayout.TRUE);
            paramstxtQ.setMargins(size(20),0,size(20),size(15));
            txtQ.setLayoutParams(paramstxtQ);
            txtQ.setGravity(Gravity.CENTER);
            txtQ.setText("During this period, no money will be charged. Cancel anytime you want.");
            txtQ.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
            txtQ.setTextColor(Color.parseColor("#ff313239"));
            txtQ.setId(2);


            relativeLayoutRoot.addView(txtQ);

            TextView txtSpecial = new TextView(context);
            RelativeLayout.LayoutParams paramstxtSpecial = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            // Having both ABOVE txtQ (id 2) and ALIGN_PARENT_TOP stretches this view from 173dp
            // below the top down to 15dp above txtQ, and the text is centered in that span.
            paramstxtSpecial.addRule(RelativeLayout.ABOVE,2);
            paramstxtSpecial.addRule(RelativeLayout.CENTER_HORIZONTAL,RelativeLayout.TRUE);
            paramstxtSpecial.addRule(RelativeLayout.ALIGN_PARENT_TOP,RelativeLayout.TRUE);
            paramstxtSpecial.setMargins(size(20),size(173),size(20),size(15));
            txtSpecial.setLayoutParams(paramstxtSpecial);
            txtSpecial.setGravity(Gravity.CENTER);
            txtSpecial.setText("Special Offer \nJust for You");
            txtSpecial.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 28);
            txtSpecial.setTextColor(Color.parseColor("#ff313239"));
            txtSpecial.setTypeface(txtSpecial.getTypeface() , Typeface.BOLD);

            relativeLayoutRoot.addView(txtSpecial);

            txtnothanks = new TextView(context);
            RelativeLayout.LayoutParams paramstxtnothanks = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, size(24));
            paramstxtnothanks.addRule(RelativeLayout.CENTER_HORIZONTAL,RelativeLayout.TRUE);
            paramstxtnothanks.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM,RelativeLayout.TRUE);
            // Sits 36dp above the bottom and is 24dp tall, so it ends at 60dp, under the button's
            // 75dp margin.
            paramstxtnothanks.setMargins(0,0,0,size(36));
            txtnothanks.setLayoutParams(paramstxtnothanks);
            txtnothanks.setAlpha(0.4f);
            txtnothanks.setGravity(Gravity.CENTER);
            txtnothanks.setText("No thanks");
            txtnothanks.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
            txtnothanks.setTextColor(Color.parseColor("#ff313239"));

            txtnothanks.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    onClickClose();

                }
            });

            relativeLayoutRoot.addView(txtnothanks);


            setContentView(relativeLayoutRoot);

        }catch (Exception e){

        }
    }



    /**
     * Same dp-to-pixel rounding as in PaymentActivity, but it uses the stored context because a
     * Dialog has no getResources of its own.
     */
    private int size(int dp){
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics()));
    }

    /**
     * PaymentActivity implements this; close is called after dismissal and buy while the dialog is
     * still showing.
     */
    public interface Listener {
        void close();
        void buy();
    }
}
