/*
 * Builds a full-screen purchase screen in code, with no layout XML, and turns the user's choice
 * into a call to iAPFreeClick or iAPSubClick. onCreate calls initView, which picks one of four
 * background images at random and lays out two options, a free trial and a subscription. Each
 * option is a pair of overlapping rows, one selected and one unselected, and there are two
 * overlapping buy buttons plus a top-left cancel icon. The visibility helpers keep exactly one row
 * of each pair and one buy button on screen, so the visible button always matches the selected
 * option. The cancel icon and the back key both open PleaseContinueDialog, and this activity takes
 * that dialog's close and buy callbacks as its listener.
 */
package com.views.payment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.Random;

public class PaymentActivity extends BaseActivity implements PleaseContinueDialog.Listener{
    Context mContext;
    FrameLayout screenMain;
    RelativeLayout childRoot2;
    ImageView btnCancel, banner_billing, btn_free, btn_sub;
    RelativeLayout rl_choseiap, rlbtnFREE, rlbtnSUB, rl_infor;
    /**
     * Each True/False pair sits at the same position inside rl_choseiap, and only one of the two
     * is visible at a time; the False rows are the clickable ones.
     */
    LinearLayout lnFree3DayTrue,lnFree3DayFalse,lnsubTrue,lnsubFalse,lnInfo1,lnInfo2,lnInfo3,lnInfo4 ;
    /**
     * Replaced with a fresh instance on every showDialog call.
     */
    PleaseContinueDialog dialogContinue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        initView(this);

        // Runs on every onCreate, including a recreation after a configuration change, because
        // nothing checks savedInstanceState.
        CustomShowPay.increaseCountSession(mContext);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    /**
     * Converts density-independent pixels to device pixels and rounds to the nearest whole pixel,
     * e.g. 45dp at density 1.5 gives 67.5, which rounds to 68px.
     */
    private int size(int dp){
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics()));
    }
    private void initView(final Context context){


        try{
            Typeface typelight = Typeface.createFromAsset(getAssets(),"cHVyY2hhc2U=/font/rubik_light.ttf");
            Typeface typebold = Typeface.createFromAsset(getAssets(),"cHVyY2hhc2U=/font/rubik_bold.ttf");

            screenMain = new FrameLayout(context);
            FrameLayout.LayoutParams paramsRoot = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,FrameLayout.LayoutParams.MATCH_PARENT);
            // The four backgrounds are equally likely; nextInt(4) returns 0 to 3, so every index
            // is valid and a new pick is made each time the activity is created.
            String arrayBGG [] = {"cHVyY2hhc2U=/payment/payment1.png",
                    "cHVyY2hhc2U=/payment/payment2.png",
                    "cHVyY2hhc2U=/payment/payment3.png",
                    "cHVyY2hhc2U=/payment/payment4.png"};

            Random rans = new Random();
            int i = rans.nextInt(arrayBGG.length);
            String img = arrayBGG[i];



            Drawable drawbanner_payment = Drawable.createFromStream(getAssets().open(img), null);
            screenMain.setBackgroundDrawable(drawbanner_payment);
            screenMain.setLayoutParams(paramsRoot);



            // The options and buy buttons go in this RelativeLayout so they can use
            // ALIGN_PARENT_BOTTOM, while the FrameLayout root only carries the background and the
            // cancel icon.
            childRoot2 = new RelativeLayout(context);
            FrameLayout.LayoutParams paramchildroot2 = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
            childRoot2.setLayoutParams(paramchildroot2);

            screenMain.addView(childRoot2);




            rl_choseiap = new RelativeLayout(context);
            rl_choseiap.setId(23);
            // The option area is 100dp tall and anchored to the bottom with a 60dp bottom margin.
            // This keeps it clear of the 50dp buy-button strip, which has its own 5dp bottom
            // margin (55dp in all).
            RelativeLayout.LayoutParams paramrl_choseiap = new RelativeLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, size(100));
            paramrl_choseiap.setMargins(0,size(5),0,size(60));
            paramrl_choseiap.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            rl_choseiap.setLayoutParams(paramrl_choseiap);

            childRoot2.addView(rl_choseiap);

            // Selected look of the free-trial option; visible at start with no click listener, so
            // tapping the already selected option does nothing.
            lnFree3DayTrue = new LinearLayout(context);
            RelativeLayout.LayoutParams paramrl_lnFree3DayTrue = new RelativeLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, size(45));
            // Row spans the width less 20dp on each side, starting 5dp from the top of
            // rl_choseiap, and runs to 50dp (5 + 45).
            paramrl_lnFree3DayTrue.setMargins(size(20),size(5),size(20),size(10));
            lnFree3DayTrue.setLayoutParams(paramrl_lnFree3DayTrue);
            lnFree3DayTrue.setOrientation(LinearLayout.HORIZONTAL);

            Drawable drawbanner_lnFree3DayTrue = Drawable.createFromStream(getAssets().open("cHVyY2hhc2U=/payment/ct_btn_preminum_3.png"), null);
            lnFree3DayTrue.setBackground(drawbanner_lnFree3DayTrue);

            rl_choseiap.addView(lnFree3DayTrue);


            ImageView ic_radio_on = new ImageView(context);
            LinearLayout.LayoutParams paramic_radio_on = new LinearLayout.LayoutParams(size(18),size(18));
            paramic_radio_on.setMargins(size(20),size(5),size(20),size(5));
            paramic_radio_on.gravity = Gravity.CENTER_VERTICAL;
            ic_radio_on.setLayoutParams(paramic_radio_on);
            Drawable draw_ic_radio_on = Drawable.createFromStream(getAssets().open("cHVyY2hhc2U=/payment/radiobutton_pink_on.png"), null);
            ic_radio_on.setBackground(draw_ic_radio_on);

            lnFree3DayTrue.addView(ic_radio_on);

            LinearLayout freetrialfor3dayon = new LinearLayout(context);
            LinearLayout.LayoutParams paramfreetrialfor3day = new LinearLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
            freetrialfor3dayon.setLayoutParams(paramfreetrialfor3day);
            freetrialfor3dayon.setOrientation(LinearLayout.VERTICAL);

            lnFree3DayTrue.addView(freetrialfor3dayon);

            TextView txtfreetrialfor3dayon = new TextView(context);
            LinearLayout.LayoutParams paramtxtfreetrialfor3dayon = new LinearLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
            txtfreetrialfor3dayon.setLayoutParams(paramtxtfreetrialfor3dayon);
            txtfreetrialfor3dayon.setText("Free trial for 3 days");
            txtfreetrialfor3dayon.setGravity(Gravity.CENTER_VERTICAL);
            txtfreetrialfor3dayon.setTypeface(typebold);
            txtfreetrialfor3dayon.setTextColor(Color.parseColor("#FAFA0E"));
            txtfreetrialfor3dayon.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);

            freetrialfor3dayon.addView(txtfreetrialfor3dayon);

            // Unselected look of the free-trial option, hidden at start because the free trial is
            // the default choice.
            lnFree3DayFalse = new LinearLayout(context);
            RelativeLayout.LayoutParams param_lnFree3DayFalse = new RelativeLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, size(45));
            param_lnFree3DayFalse.setMargins(size(20),size(5),size(20),size(10));
            lnFree3DayFalse.setLayoutParams(param_lnFree3DayFalse);
            lnFree3DayFalse.setOrientation(LinearLayout.HORIZONTAL);
            lnFree3DayFalse.setVisibility(View.GONE);
            // Tapping it selects the free trial, clears the subscription row and swaps in the free
            // buy button; all three calls are needed to keep rows and button in step.
            lnFree3DayFalse.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    Free3DayON();
                    subOFF();
                    btnBuyFreeON();
                }
            });

            rl_choseiap.addView(lnFree3DayFalse);


            ImageView ic_radio_off = new ImageView(context);
            LinearLayout.LayoutParams paramic_radio_off = new LinearLayout.LayoutParams(size(18),size(18));
            paramic_radio_off.setMargins(size(20),size(5),size(20),size(5));
            paramic_radio_off.gravity = Gravity.CENTER_VERTICAL;
            ic_radio_off.setLayoutParams(paramic_radio_off);
            Drawable draw_ic_radio_off = Drawable.createFromStream(getAssets().open("cHVyY2hhc2U=/payment/radiobutton_purple_off.png"), null);
            ic_radio_off.setBackground(draw_ic_radio_off);

            lnFree3DayFalse.addView(ic_radio_off);

            LinearLayout freetrialfor3dayoff = new LinearLayout(context);
            LinearLayout.LayoutParams paramfreetrialfor3dayoff = new LinearLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
            freetrialfor3dayoff.setLayoutParams(paramfreetrialfor3dayoff);
            freetrialfor3dayoff.setOrientation(LinearLayout.VERTICAL);

            lnFree3DayFalse.addView(freetrialfor3dayoff);

            TextView txtfreetrialfor3dayoff = new TextView(context);
            LinearLayout.LayoutParams paramtxtfreetrialfor3dayoff = new LinearLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
            txtfreetrialfor3dayoff.setLayoutParams(paramtxtfreetrialfor3dayoff);
            txtfreetrialfor3dayoff.setText("Free trial for 3 days");
            txtfreetrialfor3dayoff.setGravity(Gravity.CENTER_VERTICAL);
            txtfreetrialfor3dayoff.setTypeface(typebold);
            txtfreetrialfor3dayoff.setTextColor(Color.parseColor("#af5d66d3"));
            txtfreetrialfor3dayoff.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);

            freetrialfor3dayoff.addView(txtfreetrialfor3dayoff);


            // Selected look of the subscription option, drawn with a different background and
            // radio image than the free-trial row.
            lnsubTrue = new LinearLayout(context);
            RelativeLayout.LayoutParams paramrl_lnsubTrue = new RelativeLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, size(45));
            // The 57dp top margin places this row 7dp below the free-trial row, which ends at
            // 50dp.
            paramrl_lnsubTrue.setMargins(size(20),size(57),size(20),size(10));
            lnsubTrue.setLayoutParams(paramrl_lnsubTrue);
            lnsubTrue.setOrientation(LinearLayout.HORIZONTAL);

            Drawable drawbanner_lnsubTrue = Drawable.createFromStream(getAssets().open("cHVyY2hhc2U=/payment/ct_btn_preminum.png"), null);
            lnsubTrue.setBackground(drawbanner_lnsubTrue);
            // The subscription option starts out unselected. Its highlighted view is hidden and
            // lnsubFalse, added below, stays visible.
            lnsubTrue.setVisibility(View.GONE);
            rl_choseiap.addView(lnsubTrue);

            ImageView ic_radio_sub_on = new ImageView(context);
            LinearLayout.LayoutParams paramic_radio_sub_on = new LinearLayout.LayoutParams(size(18),size(18));
            paramic_radio_sub_on.setMargins(size(20),size(5),size(20),size(5));
            paramic_radio_sub_on.gravity = Gravity.CENTER_VERTICAL;
            ic_radio_sub_on.setLayoutParams(paramic_radio_sub_on);
            Drawable draw_ic_radio_sub_on = Drawable.createFromStream(getAssets().open("cHVyY2hhc2U=/payment/radiobutton_purple_on.png"), null);
            ic_radio_sub_on.setBackground(draw_ic_radio_sub_on);

            lnsubTrue.addView(ic_radio_sub_on);

            LinearLayout subon = new LinearLayout(context);
            LinearLayout.LayoutParams paramsubon = new LinearLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
            subon.setLayoutParams(paramsubon);
            subon.setOrientation(LinearLayout.VERTICAL);

            lnsubTrue.addView(subon);

            TextView txtsubon = new TextView(context);
            LinearLayout.LayoutParams paramtxtsubon = new LinearLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
            txtsubon.setLayoutParams(paramtxtsubon);
            txtsubon.setText("Subscription right now");
            txtsubon.setGravity(Gravity.CENTER_VERTICAL);
            txtsubon.setTypeface(typebold);
            txtsubon.setTextColor(Color.parseColor("#5D66D3"));
            txtsubon.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);

            subon.addView(txtsubon);

            // Unselected subscription row, visible at start; it occupies the same spot as
            // lnsubTrue.
            lnsubFalse = new LinearLayout(context);
            RelativeLayout.LayoutParams paramrl_lnsubFalse = new RelativeLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, size(45));
            paramrl_lnsubFalse.setMargins(size(20),size(57),size(20),size(10));
            lnsubFalse.setLayoutParams(paramrl_lnsubFalse);
            lnsubFalse.setOrientation(LinearLayout.HORIZONTAL);
            // Mirror of the free-trial handler: it selects the subscription, deselects the free
            // trial and shows the subscription buy button.
            lnsubFalse.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    subON();
                    Free3DayOFF();
                    btnBuySUBON();
                }
            });

            rl_choseiap.addView(lnsubFalse);

            ImageView ic_radio_sub_off = new ImageView(context);
            LinearLayout.LayoutParams paramic_radio_sub_off = new LinearLayout.LayoutParams(size(18),size(18));
            paramic_radio_sub_off.setMargins(size(20),size(5),size(20),size(5));
            paramic_radio_sub_off.gravity = Gravity.CENTER_VERTICAL;
            ic_radio_sub_off.setLayoutParams(paramic_radio_sub_off);
            Drawable draw_ic_radio_sub_off = Drawable.createFromStream(getAssets().open("cHVyY2hhc2U=/payment/radiobutton_pink_off.png"), null);
            ic_radio_sub_off.setBackground(draw_ic_radio_sub_off);

            lnsubFalse.addView(ic_radio_sub_off);

            LinearLayout suboff = new LinearLayout(context);
            LinearLayout.LayoutParams paramsuboff = new LinearLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
            suboff.setLayoutParams(paramsuboff);
            suboff.setOrientation(LinearLayout.VERTICAL);

            lnsubFalse.addView(suboff);

            TextView txtsuboff = new TextView(context);
            LinearLayout.LayoutParams paramtxtsuboff = new LinearLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
            txtsuboff.setLayoutParams(paramtxtsuboff);
            txtsuboff.setText("Subscription right now");
            txtsuboff.setGravity(Gravity.CENTER_VERTICAL);
            txtsuboff.setTypeface(typebold);
            txtsuboff.setTextColor(Color.parseColor("#FAFA0E"));
            txtsuboff.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);

            suboff.addView(txtsuboff);




            // The free-trial buy button strip is shown at start to match the default selection.
            rlbtnFREE = new RelativeLayout(context);
            rlbtnFREE.setId(24);
            RelativeLayout.LayoutParams param_rlbtnFREE = new RelativeLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, size(50));
            param_rlbtnFREE.setMargins(0,size(10),0,size(5));
            // Both buy strips are bottom-aligned with identical size and margins, so they overlap
            // exactly and the visibility helpers decide which one is seen.
            param_rlbtnFREE.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            rlbtnFREE.setLayoutParams(param_rlbtnFREE);

            childRoot2.addView(rlbtnFREE);

            btn_free = new ImageView(context);
            RelativeLayout.LayoutParams param_btn_free = new RelativeLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, size(40));
            param_btn_free.setMargins(size(16),0,size(16),0);
            btn_free.setLayoutParams(param_btn_free);

            Drawable draw_btn_free = Drawable.createFromStream(getAssets().open("cHVyY2hhc2U=/payment/btnFreetrial.png"), null);
            btn_free.setBackground(draw_btn_free);
            btn_free.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    buyFreeClick();
                }
            });
            rlbtnFREE.addView(btn_free);



            rlbtnSUB = new RelativeLayout(context);
            RelativeLayout.LayoutParams param_rlbtnSUB = new RelativeLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, size(50));
            param_rlbtnSUB.setMargins(0,size(10),0,size(5));
            param_rlbtnSUB.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            rlbtnSUB.setLayoutParams(param_rlbtnSUB);
            // Stays hidden until the subscription option is chosen.
            rlbtnSUB.setVisibility(View.GONE);


            childRoot2.addView(rlbtnSUB);

            btn_sub = new ImageView(context);
            RelativeLayout.LayoutParams param_btn_sub = new RelativeLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, size(40));
            param_btn_sub.setMargins(size(16),0,size(16),0);
            btn_sub.setLayoutParams(param_btn_sub);
            Drawable draw_btn_sub = Drawable.createFromStream(getAssets().open("cHVyY2hhc2U=/payment/btnsub.png"), null);
            btn_sub.setBackground(draw_btn_sub);
            btn_sub.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    buySubClick();

                }
            });

            rlbtnSUB.addView(btn_sub);



            // A 25dp square pinned to the top-left corner with a 3dp inset; the 4dp padding
            // shrinks the area the icon draws in.
            btnCancel = new ImageView(context);
            FrameLayout.LayoutParams parambtnCancel = new FrameLayout.LayoutParams(size(25),size(25), Gravity.LEFT | Gravity.TOP);
            parambtnCancel.setMargins(size(3),size(3),0,0);
            btnCancel.setLayoutParams(parambtnCancel);
            btnCancel.setPadding(size(4),size(4),size(4),size(4));

            Drawable drawbtnCancel = Drawable.createFromStream(getAssets().open("cHVyY2hhc2U=/btnCancel.png"), null);
            btnCancel.setBackground(drawbtnCancel);
            // Opens the continue dialog instead of leaving the screen directly.
            btnCancel.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    showDialog();
            }});

            // Added after childRoot2, so it is drawn above the options and stays tappable.
            screenMain.addView(btnCancel);

            // The content view is set only after every child is attached.
            setContentView(screenMain);

        }catch (Exception e){

        }
    }


    /**
     * The On and Off helpers only flip visibility inside one pair. Callers pair them with the
     * matching call on the other option and with a button helper.
     */
    private void Free3DayON(){
        lnFree3DayTrue.setVisibility(View.VISIBLE);
        lnFree3DayFalse.setVisibility(View.GONE);
    }
    private void Free3DayOFF(){
        lnFree3DayTrue.setVisibility(View.GONE);
        lnFree3DayFalse.setVisibility(View.VISIBLE);
    }
    private void subON(){
        lnsubTrue.setVisibility(View.VISIBLE);
        lnsubFalse.setVisibility(View.GONE);
    }
    private void subOFF(){
        lnsubTrue.setVisibility(View.GONE);
        lnsubFalse.setVisibility(View.VISIBLE);
    }

    /**
     * Only one buy strip is visible at a time, since the two occupy the same bottom slot.
     */
    private void btnBuyFreeON(){
       rlbtnFREE.setVisibility(View.VISIBLE);
       rlbtnSUB.setVisibility(View.GONE);
    }
    private void btnBuySUBON(){
        rlbtnFREE.setVisibility(View.GONE);
        rlbtnSUB.setVisibility(View.VISIBLE);
    }




    /**
     * A new dialog is built on each call and this activity is registered as its listener, so its
     * No thanks and Try it actions reach close and buy below.
     */
    private void showDialog() {
        dialogContinue = new PleaseContinueDialog(this);
        dialogContinue.setListener(this);
        // The transparent window background lets the dialog's own image, with its transparent top
        // margin, show through.
        dialogContinue.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialogContinue.show();
    }
    /**
     * Dialog's No thanks path: it reports RESULT_OK to any caller, finishes this screen and then
     * starts the game activity given by Config.MAIN_GAME_CLASS without a transition animation.
     */
    @Override
    public void close() {
        setResult(RESULT_OK, new Intent());
        finish();
        Intent  intent = new Intent(this, getClass(Config.MAIN_GAME_CLASS));
        intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        startActivity(intent);
    }

    /**
     * The dialog's Try it button ends up here and goes through the same iAPSubClick as btn_sub,
     * not the free-trial call.
     */
    @Override
    public void buy() {
        iAPSubClick();
    }

    /**
     * super.onBackPressed is not called, so the back key opens the dialog instead of finishing the
     * activity.
     */
    @Override
    public void onBackPressed() {
        showDialog();
    }

    /**
     * Reached only through btn_free, which is visible only while the free trial is selected.
     */
    private void buyFreeClick(){
        iAPFreeClick();
    }

    /**
     * Reached only through btn_sub, which is visible only while the subscription is selected.
     */
    private void buySubClick(){
        iAPSubClick();
    }
}
