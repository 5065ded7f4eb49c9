/*
 * Shows a result dialog whose content is replaced by the result_dialog layout, holding a title
 * image and next, previous and replay image buttons. Callers build it, which also shows it, then
 * set the title and attach click listeners; the hide methods make a button invisible while keeping
 * its slot.
 */
package com.er.tong.dongwu.h;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;

public class ResultDialog extends AlertDialog {
    private ImageView Image_Next;
    private ImageView Image_Prev;
    private ImageView Image_Replay;
    private ImageView Image_Title;

    protected ResultDialog(Context context) {
        super(context);
        // show() comes before setContentView because an AlertDialog sets up its own alert layout
        // when first shown; content set afterwards replaces it, and the lookups below then find
        // views in result_dialog.
        show();
        setContentView(R.layout.result_dialog);
        this.Image_Next = (ImageView) findViewById(R.id.test_next);
        this.Image_Prev = (ImageView) findViewById(R.id.test_prev);
        this.Image_Replay = (ImageView) findViewById(R.id.test_replay);
        this.Image_Title = (ImageView) findViewById(R.id.dialog_title);
    }

    public void hideNextButton() {
        // INVISIBLE keeps the button's space, so the remaining buttons do not shift.
        this.Image_Next.setVisibility(View.INVISIBLE);
    }

    public void hidePrevButton() {
        this.Image_Prev.setVisibility(View.INVISIBLE);
    }

    // The title is an image, so the id is a drawable resource
    @Override
    public void setTitle(int resid) {
        this.Image_Title.setImageResource(resid);
    }

    public View getPrevButton() {
        return this.Image_Prev;
    }

    public void setPrevButton(View.OnClickListener onClickListener) {
        // A null listener is ignored, so any listener already attached stays in place; the next
        // and replay setters follow the same rule.
        if (onClickListener != null) {
            this.Image_Prev.setOnClickListener(onClickListener);
        }
    }

    public View getNextButton() {
        return this.Image_Next;
    }

    public void setNextButton(View.OnClickListener onClickListener) {
        if (onClickListener != null) {
            this.Image_Next.setOnClickListener(onClickListener);
        }
    }

    public View getReplayButton() {
        return this.Image_Replay;
    }

    public void setReplayButton(View.OnClickListener onClickListener) {
        if (onClickListener != null) {
            this.Image_Replay.setOnClickListener(onClickListener);
        }
    }

    @Override
    public void setView(View view) {
        super.setView(view);
    }
}
