/*
 * Renders a course list with two row kinds: section header rows (item type 1) and course card rows
 * (item type 0), both read from the presenter's course list. That list is the single source for
 * the count, the items and the view types. The base adapter gets a holder from onCreateViewHolder,
 * which picks the Holder subclass and looks up its views by type, then calls the untyped bindView,
 * which casts and delegates to the typed one. Each card is filled through helpers: setTagView
 * decides whether a subject tag shows, setCourseTitleView pads the title around it,
 * renderCourseDescribeView shows the lesson line, and bottom margins then follow from which
 * optional sections exist.
 */
package com.dradenor.yike.senior.course.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.homework.common.net.BitmapTransformers;
import com.baidu.homework.base.MultiTypeListAdapter;
import com.baidu.homework.common.net.RecyclingImageView;
import com.baidu.homework.common.net.model.v1.MyCourseList;
import com.baidu.homework.common.statistics.StatisticsLogger;
import com.baidu.homework.livecommon.util.ScreenUtil;
import com.baidu.homework.livecommon.widget.StateRelativeLayout;
import com.baidu.homework.livecommon.LiveApp;
import com.syronix.airclass.sale.R;
import com.dradenor.yike.senior.course.model.CourseInfo;
import com.dradenor.yike.senior.course.presenter.CoursePresenter;
import com.dradenor.yike.senior.helper.JumpRacoonHelper;
import com.dradenor.yike.senior.widget.TeacherInfoView;

public class CourseAdapter extends MultiTypeListAdapter {
	private CoursePresenter coursePresenter;
	private static final String SPACE_CODE = "&nbsp;";

	private BitmapTransformers.Transformer mTransformer;
	public CourseAdapter(Context context,CoursePresenter coursePresenter) {
		// Pairs each item type with its layout for the base adapter: type 1 with the sort header
		// layout, type 0 with the course card layout.
		super(context, new int[] { 1,
				R.layout.live_senior_course_sort_item }, new int[] { 0,
				R.layout.live_senior_course_item });
		this.coursePresenter = coursePresenter;
		mTransformer =new BitmapTransformers.Circle();
	}

	/**
	 * Base holder shared by both row kinds; titleTV is the section title in headers and the course
	 * name in cards.
	 */
	public class Holder implements RowViewHolder {
		TextView titleTV;
	}

	@Override
	public int getItemViewType(int position) {
		// Returns the stored itemType unchanged, so each CourseInfo must carry 0 or 1 to match a
		// layout registered in the constructor.
		return coursePresenter.getCourseInfoList().get(position).itemType;
	}

	/**
	 * Sets vertical margins on a view whose params must be LinearLayout.LayoutParams, or the cast
	 * throws.
	 */
	private void setSortTopBottom(TextView Tv,int topMargin,int bottomMargin){
		LinearLayout.LayoutParams layoutParams=(LinearLayout.LayoutParams) Tv.getLayoutParams();
		layoutParams.topMargin=topMargin;
		layoutParams.bottomMargin=bottomMargin;
		Tv.setLayoutParams(layoutParams);
	}

	public void bindView(final int position ,final Holder holder, final CourseInfo courseInfo) {
		final CourseInfo info = courseInfo;
		// Branches on itemType; the holder was built by createCourseViewHolder for the same type,
		// which is what keeps the casts below valid.
		if (info.itemType == 1) {
            CourseSortHoler headerHolder = (CourseSortHoler) holder;
			// The header at position 0 gets the tag background and no top margin, while later
			// headers get a flat #fbfbfb background and a 10dp top margin. Both branches set every
			// value, so a recycled header view does not keep the other look.
			if (position == 0) {
				headerHolder.courseSortContainer.setBackgroundResource(R.drawable.live_senior_course_header_course_tag_bg);
				setSortTopBottom(headerHolder.titleTV,0,ScreenUtil.dp2px(6f));
			}else {
				headerHolder.courseSortContainer.setBackgroundColor(Color.parseColor("#fbfbfb"));
				setSortTopBottom(headerHolder.titleTV,ScreenUtil.dp2px(10f),ScreenUtil.dp2px(6f));
			}
			headerHolder.titleTV.setText(info.courseSort);
			headerHolder.titleTV.setTextColor(coursePresenter.getActivity().getResources().getColor(R.color.c1_3));
			headerHolder.titleTV.getPaint().setFakeBoldText(true);

		} else if (info.itemType == 0) {
			CourseHolder itemHolder = (CourseHolder) holder;
			// setTagView must run first: its result, and the tag text it sets, are what
			// setCourseTitleView measures when padding the title.
			boolean hasTag = setTagView(info, itemHolder.courseTypeTv);
			setCourseTitleView(itemHolder.courseTypeTv, hasTag, itemHolder.titleTV, info);
			itemHolder.courseTimeTv.setVisibility(TextUtils.isEmpty(info.listItem.onlineTime)?View.GONE:View.VISIBLE);
			itemHolder.courseTimeTv.setText(info.listItem.onlineTime);
			itemHolder.courseTeacherContainer.setData(info.listItem.courseTeacherInfo,true);
			itemHolder.courseTagTodoTv.setVisibility(TextUtils.isEmpty(info.listItem.taskSummaryTitle)?View.GONE:View.VISIBLE);
			itemHolder.courseTagTodoTv.setText(info.listItem.taskSummaryTitle);
			boolean isExistCouserDescript = renderCourseDescribeView(itemHolder, info);

			itemHolder.coureItemContainer.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					StatisticsLogger.log("YK_N138_14_2",new String[]{"courseID", String.valueOf(info.listItem.courseId),"whether", TextUtils.isEmpty(info.listItem.taskSummaryTitle)?"2":"1"});
					// brandId 2 hands off to JumpRacoonHelper.jumpRacoonApp, using the adapter's
					// context when it is an Activity and the top activity otherwise; every other
					// brand goes to the course's lesson page through the presenter.
					if (info.listItem.brandId == 2) {
						JumpRacoonHelper.jumpRacoonApp(context instanceof Activity?(Activity)context:LiveApp.getTopActivity());
					} else {
						coursePresenter.enterLessonMain(info.listItem.jmpUrlForCourseIndex, info.listItem.courseId);
					}
				}
			});

			// These three flags record which optional sections sit below the time line; they drive
			// the bottom margins set next.
			boolean isExistTodo = !TextUtils.isEmpty(info.listItem.taskSummaryTitle);
			boolean isExistTitleDescribe = isExistCouserDescript;
			boolean isExistTeacher = info.listItem.teacherAvatarList.size()>0;

			if (!isExistTeacher && !isExistTodo && !isExistTitleDescribe ) {
				setViewBottomMargin(itemHolder.courseTimeTv,ScreenUtil.dp2px(0f));
			}else {

				if (isExistTeacher) {
					setViewBottomMargin(itemHolder.courseTimeTv,ScreenUtil.dp2px(19f));
				}else {
					if (isExistTodo) {
						setViewBottomMargin(itemHolder.courseTimeTv,ScreenUtil.dp2px(19f));
					}else {
						setViewBottomMargin(itemHolder.courseTimeTv,ScreenUtil.dp2px(19f));
					}
				}
			}

			if (!isExistTitleDescribe && !isExistTodo) {
				setViewBottomMargin(itemHolder.courseTeacherContainer,ScreenUtil.dp2px(0f));
			}else {
				setViewBottomMargin(itemHolder.courseTeacherContainer,ScreenUtil.dp2px(19.5f));
			}

			if (!isExistTitleDescribe) {
				setViewBottomMargin(itemHolder.courseTagTodoTv,ScreenUtil.dp2px(0f));
			}else {
				setViewBottomMargin(itemHolder.courseTagTodoTv,ScreenUtil.dp2px(8f));
			}

		}

	}

	/**
	 * Card views, unlike headers, need RelativeLayout.LayoutParams here, or the cast throws.
	 */
	private void setViewBottomMargin(View Tv,int bottomMargin){
		RelativeLayout.LayoutParams layoutParams=(RelativeLayout.LayoutParams) Tv.getLayoutParams();
		layoutParams.bottomMargin=bottomMargin;
		Tv.setLayoutParams(layoutParams);
	}

	/**
	 * Shows the lesson line and returns true only when lessonInfo exists and has non-empty
	 * lessonText. Otherwise it hides the container and returns false, which bindView's margin
	 * logic reads as no description.
	 */
	private boolean renderCourseDescribeView(CourseHolder itemHolder, CourseInfo info) {
		MyCourseList.ListItem.LessonInfo lessonInfo = info.listItem.lessonInfo;
		if(lessonInfo == null) {
			itemHolder.courseDescribeContainer.setVisibility(View.GONE);
			return false;
		}

		String describeText = lessonInfo.lessonText;
		if(TextUtils.isEmpty(describeText)) {
			itemHolder.courseDescribeContainer.setVisibility(View.GONE);
			return false;
		}

		itemHolder.courseDescribeContainer.setVisibility(View.VISIBLE);

		// The normal background, text color and visible icon are set first, so a recycled card
		// last shown as a live lesson starts from the plain look; the branches below only override
		// them.
		itemHolder.courseDescribeContainer.setBackgroundResource(R.drawable.live_senior_course_item_describe_normal_bg);
		itemHolder.courseDescribeTv.setTextColor(context.getResources().getColor(R.color.c1_4));
		itemHolder.courseDescribeTv.setText(describeText);
		itemHolder.courseDesIcon.setVisibility(View.VISIBLE);

		// isNowLesson 1 gives a 10dp icon with its image cleared and the animation as its
		// background, plus the live background and text color.
		if(lessonInfo.isNowLesson == 1) {
			LinearLayout.LayoutParams layoutParams=(LinearLayout.LayoutParams) itemHolder.courseDesIcon.getLayoutParams();
			layoutParams.width=ScreenUtil.dp2px(10f);
			layoutParams.height=ScreenUtil.dp2px(10f);
			itemHolder.courseDesIcon.setLayoutParams(layoutParams);
			itemHolder.courseDesIcon.setImageDrawable(null);

			showLiveAnim(itemHolder.courseDesIcon);
			itemHolder.courseDescribeContainer.setBackgroundResource(R.drawable.live_senior_course_item_describe_living_bg);
			itemHolder.courseDescribeTv.setTextColor(context.getResources().getColor(R.color.senior_banner_card_main_color));
		}else if (!TextUtils.isEmpty(lessonInfo.lessonAheadIcon)){
			LinearLayout.LayoutParams layoutParams=(LinearLayout.LayoutParams) itemHolder.courseDesIcon.getLayoutParams();
			layoutParams.width=ScreenUtil.dp2px(12f);
			layoutParams.height=ScreenUtil.dp2px(12f);
			itemHolder.courseDesIcon.setLayoutParams(layoutParams);
			itemHolder.courseDesIcon.setBackgroundResource(0);
			itemHolder.courseDesIcon.bind(lessonInfo.lessonAheadIcon);

			itemHolder.courseDescribeContainer.setBackgroundResource(R.drawable.live_senior_course_item_describe_normal_bg);
			itemHolder.courseDescribeTv.setTextColor(context.getResources().getColor(R.color.c1_4));
		}else {
			itemHolder.courseDesIcon.setVisibility(View.GONE);
		}
		return true;
	}

	/**
	 * Sets the animation drawable as the background, stops it if it is running, then starts it;
	 * the cast needs that resource to be an animation list.
	 */
	private void showLiveAnim(ImageView roundLiveImg) {
		roundLiveImg.setBackgroundResource(R.drawable.live_senior_course_live_anim);
		AnimationDrawable anim = (AnimationDrawable) roundLiveImg
				.getBackground();
		if (anim != null && anim.isRunning()) {
			anim.stop();
		}
		if(anim != null) {
			anim.start();
		}
		roundLiveImg.setVisibility(View.VISIBLE);
	}

	/**
	 * Builds the holder for a type and caches its views. A type other than 0 or 1 gets a bare
	 * Holder with no views, which bindView then leaves untouched.
	 */
	public Holder createCourseViewHolder(View view, int type) {
		Holder holder = new Holder();
		if (type == 1) {
			holder = new CourseSortHoler();
			CourseSortHoler headerHolder = (CourseSortHoler) holder;
			headerHolder.titleTV = (TextView) view
					.findViewById(R.id.tv_course_sort_title);
			headerHolder.courseSortContainer= (LinearLayout) view.findViewById(R.id.course_sort_container);
		} else if (type == 0) {
			holder = new CourseHolder();
			CourseHolder itemHolder = (CourseHolder) holder;
			itemHolder.coureItemContainer = (StateRelativeLayout) view.findViewById(R.id.senior_course_item_container);
			itemHolder.courseTypeTv = (TextView) view
					.findViewById(R.id.senior_course_item_course_type);
			itemHolder.titleTV = (TextView) view
					.findViewById(R.id.senior_course_item_title);
			itemHolder.courseTimeTv = (TextView) view
					.findViewById(R.id.senior_course_item_time);
			itemHolder.courseTeacherContainer = (TeacherInfoView) view
					.findViewById(R.id.senior_course_item_teacher_list);
			itemHolder.courseTagTodoTv = (TextView) view
					.findViewById(R.id.senior_course_item_tag_todo);
			itemHolder.courseDescribeContainer = (LinearLayout) view
					.findViewById(R.id.senior_course_item_describe_container);
			itemHolder.courseDescribeTv = (TextView) view
					.findViewById(R.id.senior_course_item_describe);
			itemHolder.courseDesIcon = (RecyclingImageView) view
					.findViewById(R.id.senior_course_item_img);
		}
		return holder;
	}

	@Override
	public int getCount() {
		return coursePresenter.getCourseInfoList().size();
	}

	@Override
	public Object getItem(int position) {
		return getCourseInfo(position);
	}

	public CourseInfo getCourseInfo(int position) {
		return coursePresenter.getCourseInfoList().get(position);
	}

	@Override
	public RowViewHolder onCreateViewHolder(View convertView, int itemType) {
		return createCourseViewHolder(convertView, itemType);
	}

	@Override
	public void bindView(int position, RowViewHolder holder, Object object) {
		bindView(position, (Holder) holder, (CourseInfo) object);
	}

		/**
		 * Card holder; courseTypeTv is the subject tag, and courseDesIcon is the lesson icon,
		 * which may hold a live animation or a loaded image.
		 */
		public class CourseHolder extends Holder {
			StateRelativeLayout coureItemContainer;
			TextView courseTypeTv;
			TextView courseTimeTv;
			TeacherInfoView courseTeacherContainer;
			TextView courseTagTodoTv;
			RecyclingImageView courseDesIcon;
			TextView courseDescribeTv;
			LinearLayout courseDescribeContainer;
		}

		/**
		 * Header holder; courseSortContainer carries the background that bindView switches on
		 * position.
		 */
		public class CourseSortHoler extends Holder {
			LinearLayout courseSortContainer;
		}

	/**
	 * Shows the subject tag and returns true only when subject is non-empty and courseType is 1 or
	 * 2; type 1 uses the orange tag background and type 2 the other one. Every other case hides
	 * the tag and returns false.
	 */
	private boolean setTagView(CourseInfo info, TextView courseTypeTv) {
		boolean hasTag = false;
		if(!TextUtils.isEmpty(info.listItem.subject)) {
			if (info.listItem.courseType == 1) {
				courseTypeTv.setText(info.listItem.subject);
				courseTypeTv.setBackgroundResource(R.drawable.live_senior_course_tag_orange_bg);
				courseTypeTv.setVisibility(View.VISIBLE);
				hasTag = true;
			} else if(info.listItem.courseType == 2) {
				courseTypeTv.setText(info.listItem.subject);
				courseTypeTv.setBackgroundResource(R.drawable.live_senior_course_tag_bg);
				courseTypeTv.setVisibility(View.VISIBLE);
				hasTag = true;
			} else {
				courseTypeTv.setVisibility(View.GONE);
				hasTag = false;
			}

		} else {
			courseTypeTv.setVisibility(View.GONE);
		}

		return hasTag;
	}

	/**
	 * Prefixes the course name with non-breaking spaces wide enough to clear the tag, then sets it
	 * as bold HTML text.
	 */
	private void setCourseTitleView(TextView courseTypeTv, boolean hasTag, TextView courseTitleTv, CourseInfo info) {
		int tagWidth = 0;
		if(hasTag && courseTypeTv != null) {
			String tagText = courseTypeTv.getText().toString();
			// The tag width is its text width plus 3dp; the compound assignment truncates the
			// float sum to an int.
			tagWidth += courseTypeTv.getPaint().measureText(tagText) + ScreenUtil.dp2px(3f);
		}

		// prefix the title with enough spaces to leave room for the tag drawn over it
		StringBuilder sb = new StringBuilder("");
		if(tagWidth > 0) {
			// Worked example: a tag width of 49px plus 7dp at 3px per dp (21px) gives expandWidth
			// 70, and with one space 10px wide, ceil(70 / 10.0) gives 7 spaces. The float division
			// and the ceil round up, so the padding never falls short.
			int expandWidth = tagWidth + ScreenUtil.dp2px(7f);
			CharSequence spaceText = Html.fromHtml(SPACE_CODE);
			// The space is measured with the title's own paint, so the count follows the title's
			// text size; a zero width skips the padding instead of dividing by zero.
			float oneSpaceWidth = courseTitleTv.getPaint().measureText(spaceText.toString());
			if(oneSpaceWidth != 0) {
				int expandSpaceNum = (int) Math.ceil(expandWidth / oneSpaceWidth);
				for(int i = 0; i < expandSpaceNum; i++) {
					sb.append(SPACE_CODE);
				}
			}
		}
		sb.append(info.listItem.courseName);
        courseTitleTv.getPaint().setFakeBoldText(true);
		courseTitleTv.setText(Html.fromHtml(sb.toString()));
		courseTitleTv.setTextColor(coursePresenter.getActivity().getResources().getColor(R.color.live_common_gray_1));

	}
}
