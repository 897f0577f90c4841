/*
 * Fills each course row from the adapter's own copy of the list and shows the download view unless
 * the course type is 2. Both click listeners are set again on every bind, and each reports the
 * position the row held when it was bound. The host keeps its own course list and reads it with
 * that position to act on a tap or a download.
 */
package com.sollevia.questionbank.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sollevia.questionbank.R;
import com.sollevia.questionbank.bean.Course;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the courses (chapters) of a bank: name and question count. Rows of type 2 hold
 * sub-chapters and have no download button. Row taps and download taps report the position
 * through separate callbacks.
 */
public class ExerciseNextAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    private LayoutInflater inflater;
    private List<Course> datas = new ArrayList<>();
    private OnCourseItemClickLisener courseItemClickLisener;
    private OnCourseDonwloadListener courseDonwloadListener;

    public ExerciseNextAdapter(Context mContext) {
        this.mContext = mContext;
        inflater = LayoutInflater.from(mContext);
    }

    /**
     * Copies into the adapter's own list, so the caller keeps its list to index by position.
     */
    public void addDatas(List<Course> datas) {
        // A null list simply empties the adapter instead of failing.
        this.datas.clear();
        if (null != datas) {
            this.datas.addAll(datas);
        }
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every row uses the same layout, so viewType is not read.
        return new CourseViewHolder(inflater.inflate(R.layout.rv_item_exercise_next, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        // The cast is valid because onCreateViewHolder only ever returns CourseViewHolder.
        CourseViewHolder courseHolder = (CourseViewHolder) holder;
        Course course = datas.get(position);
        courseHolder.tvCourseName.setText(course.getGoods_name());
        // Appends the unit character to the count, so a course with num 12 shows "12题".
        courseHolder.tvCourseNum.setText(course.getNum() + "题");
        // Visibility is set in both directions because holders are recycled; without the VISIBLE
        // branch, a row reused after a type-2 course would keep its download view hidden.
        courseHolder.tvCourseDownload.setVisibility(course.getType() == 2 ? View.GONE : View.VISIBLE);
        courseHolder.tvCourseDownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (courseDonwloadListener != null) {
                    // Reports the bind-time position captured in the final parameter; nothing
                    // happens if no listener is registered.
                    courseDonwloadListener.onCourseDownload(v, position);
                }
            }
        });
        courseHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (courseItemClickLisener != null) {
                    // A row tap follows the same rules as a download tap: the bind-time position,
                    // and silence when no listener is set.
                    courseItemClickLisener.onCourseItemClick(v, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    class CourseViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_course_name)
        TextView tvCourseName;
        @BindView(R.id.tv_course_num)
        TextView tvCourseNum;
        @BindView(R.id.tv_course_download)
        TextView tvCourseDownload;

        public CourseViewHolder(View view) {
            super(view);
            // Finds the matching ViewBinding class and fills the three annotated fields from view.
            ButterKnife.bind(this, view);
        }
    }

    public void setCourseItemClickLisener(OnCourseItemClickLisener courseItemClickLisener) {
        this.courseItemClickLisener = courseItemClickLisener;
    }

    public void setOnCourseDonwloadListener(OnCourseDonwloadListener courseDonwloadListener) {
        this.courseDonwloadListener = courseDonwloadListener;
    }

    public interface OnCourseItemClickLisener {
        void onCourseItemClick(View view, int position);
    }

    public interface OnCourseDonwloadListener {
        void onCourseDownload(View view, int position);
    }
}
