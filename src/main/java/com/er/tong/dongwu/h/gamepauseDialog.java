/*
 * Shows a pause dialog from the memory_pause_dialog layout with six level buttons and a continue
 * button. The constructor shows the dialog and looks up all seven buttons; callers then attach
 * click listeners through the per-button setters and choose which levels can be entered through
 * setButtonDisable. Call setButtonDisable after attaching the level listeners, because on Android
 * attaching a click listener to a non-clickable view makes it clickable again, which would undo
 * the lock.
 */
package com.er.tong.dongwu.h;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;

public class gamepauseDialog extends AlertDialog {
    private Button btn_game_continue;
    /**
     * The six level buttons are kept in separate fields, so each has its own setter and
     * setButtonDisable names each one in every case.
     */
    private Button btn_pass_1;
    private Button btn_pass_2;
    private Button btn_pass_3;
    private Button btn_pass_4;
    private Button btn_pass_5;
    private Button btn_pass_6;

    protected gamepauseDialog(Context context) {
        super(context);
        // show() precedes setContentView because an AlertDialog installs its own alert layout when
        // first shown; content set afterwards replaces it, so the lookups below find the buttons
        // of memory_pause_dialog.
        show();
        setContentView(R.layout.memory_pause_dialog);
        // The fields are filled only here, so every setter depends on the layout holding a Button
        // under each of these ids; if one is missing, findViewById returns null and the later call
        // on it throws.
        this.btn_pass_1 = (Button) findViewById(R.id.btn_pass_1);
        this.btn_pass_2 = (Button) findViewById(R.id.btn_pass_2);
        this.btn_pass_3 = (Button) findViewById(R.id.btn_pass_3);
        this.btn_pass_4 = (Button) findViewById(R.id.btn_pass_4);
        this.btn_pass_5 = (Button) findViewById(R.id.btn_pass_5);
        this.btn_pass_6 = (Button) findViewById(R.id.btn_pass_6);
        this.btn_game_continue = (Button) findViewById(R.id.game_contine);
    }

    public void setButtonPass1(View.OnClickListener onClickListener) {
        // A null listener is skipped, leaving any listener attached earlier; the same rule holds
        // for every setter in this class.
        if (onClickListener != null) {
            this.btn_pass_1.setOnClickListener(onClickListener);
        }
    }

    // Unlocks the first "index" levels and greys out the rest
    public void setButtonDisable(int index) {
        // All six are locked first so each case only has to unlock its leading buttons; the
        // continue button is never touched here.
        this.btn_pass_1.setClickable(false);
        this.btn_pass_2.setClickable(false);
        this.btn_pass_3.setClickable(false);
        this.btn_pass_4.setClickable(false);
        this.btn_pass_5.setClickable(false);
        this.btn_pass_6.setClickable(false);
        // Example: index 3 makes buttons 1 to 3 clickable with btn_1_pass to btn_3_pass
        // backgrounds, while buttons 4 to 6 stay locked with pass_4_pressed to pass_6_pressed.
        switch (index) {
            // Cases 1 to 6 each set all six backgrounds, so their result does not depend on an
            // earlier call; each case returns, so none falls through.
            case 1:
                this.btn_pass_1.setClickable(true);
                this.btn_pass_1.setBackgroundResource(R.drawable.btn_1_pass);
                this.btn_pass_2.setBackgroundResource(R.drawable.pass_2_pressed);
                this.btn_pass_3.setBackgroundResource(R.drawable.pass_3_pressed);
                this.btn_pass_4.setBackgroundResource(R.drawable.pass_4_pressed);
                this.btn_pass_5.setBackgroundResource(R.drawable.pass_5_pressed);
                this.btn_pass_6.setBackgroundResource(R.drawable.pass_6_pressed);
                return;
            case 2:
                this.btn_pass_1.setClickable(true);
                this.btn_pass_2.setClickable(true);
                this.btn_pass_1.setBackgroundResource(R.drawable.btn_1_pass);
                this.btn_pass_2.setBackgroundResource(R.drawable.btn_2_pass);
                this.btn_pass_3.setBackgroundResource(R.drawable.pass_3_pressed);
                this.btn_pass_4.setBackgroundResource(R.drawable.pass_4_pressed);
                this.btn_pass_5.setBackgroundResource(R.drawable.pass_5_pressed);
                this.btn_pass_6.setBackgroundResource(R.drawable.pass_6_pressed);
                return;
            case 3:
                this.btn_pass_1.setClickable(true);
                this.btn_pass_2.setClickable(true);
                this.btn_pass_3.setClickable(true);
                this.btn_pass_1.setBackgroundResource(R.drawable.btn_1_pass);
                this.btn_pass_2.setBackgroundResource(R.drawable.btn_2_pass);
                this.btn_pass_3.setBackgroundResource(R.drawable.btn_3_pass);
                this.btn_pass_4.setBackgroundResource(R.drawable.pass_4_pressed);
                this.btn_pass_5.setBackgroundResource(R.drawable.pass_5_pressed);
                this.btn_pass_6.setBackgroundResource(R.drawable.pass_6_pressed);
                return;
            case 4:
                this.btn_pass_1.setClickable(true);
                this.btn_pass_2.setClickable(true);
                this.btn_pass_3.setClickable(true);
                this.btn_pass_4.setClickable(true);
                this.btn_pass_1.setBackgroundResource(R.drawable.btn_1_pass);
                this.btn_pass_2.setBackgroundResource(R.drawable.btn_2_pass);
                this.btn_pass_3.setBackgroundResource(R.drawable.btn_3_pass);
                this.btn_pass_4.setBackgroundResource(R.drawable.btn_4_pass);
                this.btn_pass_5.setBackgroundResource(R.drawable.pass_5_pressed);
                this.btn_pass_6.setBackgroundResource(R.drawable.pass_6_pressed);
                return;
            case 5:
                this.btn_pass_1.setClickable(true);
                this.btn_pass_2.setClickable(true);
                this.btn_pass_3.setClickable(true);
                this.btn_pass_4.setClickable(true);
                this.btn_pass_5.setClickable(true);
                this.btn_pass_1.setBackgroundResource(R.drawable.btn_1_pass);
                this.btn_pass_2.setBackgroundResource(R.drawable.btn_2_pass);
                this.btn_pass_3.setBackgroundResource(R.drawable.btn_3_pass);
                this.btn_pass_4.setBackgroundResource(R.drawable.btn_4_pass);
                this.btn_pass_5.setBackgroundResource(R.drawable.btn_5_pass);
                this.btn_pass_6.setBackgroundResource(R.drawable.pass_6_pressed);
                return;
            // Index 6 unlocks every level; indices above 6 reach the default and unlock none.
            case 6:
                this.btn_pass_1.setClickable(true);
                this.btn_pass_2.setClickable(true);
                this.btn_pass_3.setClickable(true);
                this.btn_pass_4.setClickable(true);
                this.btn_pass_5.setClickable(true);
                this.btn_pass_6.setClickable(true);
                this.btn_pass_1.setBackgroundResource(R.drawable.btn_1_pass);
                this.btn_pass_2.setBackgroundResource(R.drawable.btn_2_pass);
                this.btn_pass_3.setBackgroundResource(R.drawable.btn_3_pass);
                this.btn_pass_4.setBackgroundResource(R.drawable.btn_4_pass);
                this.btn_pass_5.setBackgroundResource(R.drawable.btn_5_pass);
                this.btn_pass_6.setBackgroundResource(R.drawable.btn_6_pass);
                return;
            // For 0, negative or larger values all six buttons stay non-clickable and keep
            // whatever backgrounds they had before.
            default:
                return;
        }
    }

    /**
     * Each level setter targets one button; a level whose listener is never set has no click
     * action even when unlocked.
     */
    public void setButtonPass2(View.OnClickListener onClickListener) {
        if (onClickListener != null) {
            this.btn_pass_2.setOnClickListener(onClickListener);
        }
    }

    public void setButtonPass3(View.OnClickListener onClickListener) {
        if (onClickListener != null) {
            this.btn_pass_3.setOnClickListener(onClickListener);
        }
    }

    public void setButtonPass4(View.OnClickListener onClickListener) {
        if (onClickListener != null) {
            this.btn_pass_4.setOnClickListener(onClickListener);
        }
    }

    public void setButtonPass5(View.OnClickListener onClickListener) {
        if (onClickListener != null) {
            this.btn_pass_5.setOnClickListener(onClickListener);
        }
    }

    public void setButtonPass6(View.OnClickListener onClickListener) {
        if (onClickListener != null) {
            this.btn_pass_6.setOnClickListener(onClickListener);
        }
    }

    public void setButtonGameContinue(View.OnClickListener onClickListener) {
        // The continue button is never locked by setButtonDisable, so this listener works at any
        // index.
        if (onClickListener != null) {
            this.btn_game_continue.setOnClickListener(onClickListener);
        }
    }

    @Override
    public void setView(View view) {
        super.setView(view);
    }
}
