/*
 * Shows a centered, untitled, cancelable dialog that lists frequently asked questions with their
 * answers. VisibleDialogue builds the dialog, then initView fills its RecyclerView with an adapter
 * that reads two string-array resources and pairs them by index, one row per question.
 */
package quaritor.com.object;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import quaritor.com.R;

public class FaqDialogue {
    RecyclerView recyclerView;
    Activity activity;
    Dialog dialog;
    FaqRecycleAdapter faqRecycleAdapter;

    public FaqDialogue(Activity activity) {
        this.activity = activity;
    }

    public void VisibleDialogue() {
        // Every call makes a new Dialog and replaces the field; a dialog shown earlier is not
        // dismissed here.
        dialog = new Dialog(activity);
         dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.faq_dialogue);
        dialog.getWindow().setBackgroundDrawable(
                new ColorDrawable(Color.TRANSPARENT));
        Window window = dialog.getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();

        wlp.gravity = Gravity.CENTER;

        // initView has to follow setContentView, because its findViewById searches the content set
        // there.
        initView(dialog);
        // setAttributes pushes the changed gravity to the window.
        window.setAttributes(wlp);
        dialog.setCancelable(true);
        dialog.show();
    }

    private void initView(Dialog dialog) {
        recyclerView = (RecyclerView) dialog.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        faqRecycleAdapter = new  FaqRecycleAdapter(activity);
        recyclerView.setAdapter(faqRecycleAdapter);
        recyclerView.setItemAnimator(new DefaultItemAnimator());


    }

    public class FaqRecycleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        List<String> QuestionArray, AnswerArray;
        Activity activity;

        public FaqRecycleAdapter(Activity activity) {
            this.activity = activity;
            QuestionArray = new ArrayList<>();
            AnswerArray = new ArrayList<>();
            // Arrays.asList gives fixed-size lists over the resource arrays, so they can be read,
            // but adding or removing would throw.
            QuestionArray = Arrays.asList(activity.getResources().getStringArray(R.array.Questionlist));
            AnswerArray = Arrays.asList(activity.getResources().getStringArray(R.array.Answerlist));
        }


        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {


            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.faq_recycleadapter, parent, false);

            RecyclerView.ViewHolder viewHolder = new ViewHolderFaq(v);
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // The cast holds because onCreateViewHolder only creates ViewHolderFaq.
            ViewHolderFaq viewHolderFaq = (ViewHolderFaq) holder;
            viewHolderFaq.txtQuestion.setText(QuestionArray.get(position));
            // Answers are matched by position, so Answerlist needs at least as many entries as
            // Questionlist, or this get throws IndexOutOfBoundsException.
            viewHolderFaq.txtAnswer.setText(AnswerArray.get(position));
        }

        @Override
        public int getItemCount() {
            // Only the question count sets the row count; extra answers are never shown.
            return QuestionArray.size();
        }
    }

    public static class ViewHolderFaq extends RecyclerView.ViewHolder {

        public TextView txtQuestion,txtAnswer;

        /**
         * Both text views are looked up once per holder and reused on each bind.
         */
        public ViewHolderFaq(View itemView) {
            super(itemView);
            txtQuestion = (TextView) itemView.findViewById(R.id.txt_question);
            txtAnswer=(TextView)itemView.findViewById(R.id.txt_answer);
        }
    }

}
