/*
 * Holds the course preview response and prepares it for display. filter drops unavailable buttons,
 * sections, cards and expand entries, sorts sections by index, and decides which cards start
 * expanded. When a previous model is passed, filter returns false as soon as section counts,
 * per-section card counts or total card counts differ; otherwise it copies each card's
 * expandByHand from the card at the same position, so a refresh keeps what the user opened. Input
 * builds the request for this model.
 */
package com.syronix.yike.study.coursehome.model;

import com.baidu.homework.common.net.model.v1.common.InputBase;
import com.baidu.homework.common.utils.INoProguard;
import com.baidu.homework.livecommon.LiveUrlConfig;
import com.baidu.homework.livecommon.util.DimenUtil;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.syronix.yike.study.coursehome.CourseHomeFragment;

import java.io.Serializable;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CourseHomeModel implements INoProguard, Serializable {
    public long refreshCountdown;
    public TeacherInfo syTeacherInfo;
    public CourseInfo syCourseInfo;
    public List<SectionList> sySectionList;
    public List<SyFuncBtnInfo> syFuncBtnInfo;
    public SyFuncBtnInfo syCustomerServiceInfo;
    /**
     * Set by filter to the card total and compared against this value on the next refresh.
     */
    public int cardCount = 0;

    /**
     * Returns true when lastModel is null or matches this model's shape; a lessonIdTarget of 0
     * means no target lesson.
     */
    public boolean filter(CourseHomeModel lastModel, long lessonIdTarget) {
        boolean hasExpandItem = false;
        //是否为平板模式
        boolean isPadModel = DimenUtil.isPad(LiveUrlConfig.getContext());

        // Replaced with a non-null list, so later loops need no null check.
        syFuncBtnInfo = Checkable.filter(syFuncBtnInfo);
        if (syCustomerServiceInfo != null && !syCustomerServiceInfo.available()) {
            syCustomerServiceInfo = null;
        }
        sySectionList = Checkable.filter(sySectionList);
        // Ascending index order, after which position i is matched against position i of
        // lastModel.
        Collections.sort(sySectionList, (o1, o2) -> o1.index - o2.index);
        if (lastModel != null) {
            try {
                // A null section list in lastModel throws here and is caught as a failure.
                if (lastModel.sySectionList.size() != sySectionList.size()) {
                    CourseHomeFragment.logger.e("model", "过滤失败: 前后的sectionList大小不同,last: " + lastModel.sySectionList.size() + ",  current: " + sySectionList.size());
                    return false;
                }
            } catch (Exception e) {
                CourseHomeFragment.logger.e("model", "过滤失败,e: " + e);
                return false;
            }
        }

        int currentCardCount = 0;
        for (int i = 0; i < sySectionList.size(); i++) {
            SectionList currentSectionList = sySectionList.get(i);

            // Counted before this section's cards are filtered, so null and unavailable cards
            // still add to cardCount.
            currentCardCount += currentSectionList.syCardList == null ? 0 : currentSectionList.syCardList.size();

            currentSectionList.syCardList = Checkable.filter(currentSectionList.syCardList);

            SectionList lastSectionList = null;
            try {
                // Compares this section's filtered cards with lastModel's list at the same index.
                if (lastModel != null && lastModel.sySectionList.get(i).syCardList.size() != currentSectionList.syCardList.size()) {
                    CourseHomeFragment.logger.e("model", "当前sectionIndex: " + i + ", 过滤失败: 前后的cardList大小不同,last: " + lastModel.sySectionList.get(i).syCardList.size() + ",  current: " + currentSectionList.syCardList.size());
                    return false;
                }
                lastSectionList = lastModel != null ? lastModel.sySectionList.get(i) : null;
            } catch (Exception e) {
                CourseHomeFragment.logger.e("model", "当前sectionIndex: " + i + ", 过滤失败,e: " + e);
                return false;
            }

            for (int j = 0; j < currentSectionList.syCardList.size(); j++) {
                SyCardListItem currentSyCardListItem = currentSectionList.syCardList.get(j);
                // Cards are matched by position j, which the size check above keeps in range.
                SyCardListItem lastSyCardListItem = lastSectionList != null ? lastSectionList.syCardList.get(j) : null;
                if (lastSyCardListItem == null) {
                    // With no earlier card, expansion comes from the server flag or the target
                    // lesson.
                    if (isPadModel) {
                        //平板模式：未指定目标课时按 isExpand 展开，指定了目标课时只展开目标课
                        if ((lessonIdTarget == 0 && currentSyCardListItem.isExpand == 1) || (lessonIdTarget != 0 && currentSyCardListItem.lessonId == lessonIdTarget)) {
                            hasExpandItem = isHasExpandItem(currentSyCardListItem);
                        }
                    } else {
                        // Phone mode expands both isExpand cards and the target lesson's card; in
                        // pad mode a non-zero target expands only its card, e.g. target 0 with
                        // isExpand 1 expands, while target 7 expands only lessonId 7.
                        if (currentSyCardListItem.isExpand == 1 || (lessonIdTarget != 0 && currentSyCardListItem.lessonId == lessonIdTarget)) {
                            hasExpandItem = isHasExpandItem(currentSyCardListItem);
                        }
                    }
                } else {
                    if (lastSyCardListItem != null) {
                        currentSyCardListItem.expandByHand = lastSyCardListItem.expandByHand;
                    } else {
                        currentSyCardListItem.expandByHand = currentSyCardListItem.isExpand == 1;
                    }
                }
                // Cards carried over as expanded also count, so the pad fallback below is skipped.
                if (currentSyCardListItem.expandByHand) {
                    hasExpandItem = true;
                }

                // Only sections of type 3 get a callback, which marks the card hasLessonOn when
                // any kept expand entry reports isLessonOn.
                currentSyCardListItem.syExpandList = Checkable.filter(currentSyCardListItem.syExpandList, currentSectionList.type == 3 ? new Checkable.ItemCheckCallback<SyExpandList>() {
                    @Override
                    public void onItem(SyExpandList syExpandList) {
                        if (syExpandList.isLessonOn()) {
                            currentSyCardListItem.hasLessonOn = true;
                        }
                    }
                } : null);
            }
        }
        //平板模式下没有展开的卡片时，默认展开第一张
        if (!hasExpandItem && isPadModel && !sySectionList.isEmpty() && !sySectionList.get(0).syCardList.isEmpty()) {
            // Reached only in pad mode when no card in any section ended up expanded.
            sySectionList.get(0).syCardList.get(0).expandByHand = true;
        }
        // Stored even when the comparison below then fails.
        cardCount = currentCardCount;
        if (lastModel == null) {
            CourseHomeFragment.logger.e("model", "过滤成功, 之前的model为空");
        } else if (lastModel.cardCount != currentCardCount) {
            CourseHomeFragment.logger.e("model", "过滤失败, 和之前的card数量不同");
            return false;
        } else {
            CourseHomeFragment.logger.e("model", "过滤成功, card数量和顺序都对");
        }
        return true;
    }

    /**
     * Marks the card expanded and always returns true.
     */
    private boolean isHasExpandItem(SyCardListItem currentSyCardListItem) {
        currentSyCardListItem.expandByHand = true;
        return true;
    }


    public static class Input extends InputBase {
        public long courseId;
        public int cardType;

        @Override
        public Map<String, Object> getParams() {
            // Only courseId goes into the params map; cardType appears only in toString.
            Map<String, Object> params = new HashMap<>();
            params.put("courseId", courseId);

            return params;
        }

        private Input(long courseId) {
            this.__aClass = CourseHomeModel.class;
            this.__url = "/study/course/preview";
            this.__method = 1;
            this.courseId = courseId;
        }

        private Input(long courseId, int cardType) {
            this.__aClass = CourseHomeModel.class;
            this.__url = "/study/course/preview";
            this.__method = 1;
            this.courseId = courseId;
            this.cardType = cardType;
        }

        @Override
        public String toString() {
            // For example, courseId 12 and cardType 0 give the base url plus
            // "/study/course/preview?&courseId=12&cardType=0".
            String url = LiveUrlConfig.getBaseUrl() + "/study/course/preview";
            StringBuilder sb = new StringBuilder();
            sb.append("?");
            sb.append("&courseId=").append(courseId);
            sb.append("&cardType=").append(cardType);
            return url + sb.toString();
        }

        public static Input buildInput(long courseId) {
            return new Input(courseId);
        }

        public static Input buildInput(long courseId, int cardType) {
            return new Input(courseId, cardType);
        }
    }

    public static class SectionList implements INoProguard, MultiItemEntity, Checkable {
        public int type;
        public int index;
        public int status;
        public List<SyCardListItem> syCardList;
        public String nodeText;
        public int loadingType = 0;

        /**
         * True only for a non-zero target found among this section's cards by lessonId.
         */
        public boolean findTarget(long lessonIdTarget) {
            if (lessonIdTarget == 0L) {
                return false;
            }
            if (syCardList == null || syCardList.size() == 0) {
                return false;
            }

            for (SyCardListItem syCardListItem : syCardList) {
                if (syCardListItem.lessonId == lessonIdTarget) {
                    return true;
                }
            }
            return false;
        }

        @Override
        public int getItemType() {
            // The adapter item type comes from loadingType, default 0, not from type.
            return loadingType;
        }
    }

    public static class CourseInfo implements INoProguard, Checkable {
        public long courseId;
        public String courseName;
        public String formatTime;
        public long startTime;
        public long stopTime;
        public int playForm;
        public int courseStatus;
        public int courseType;

    }

    public static class TeacherInfo implements INoProguard {
        public List<TeacherListItem> syTeacherList;
        public List<TeacherListItem> syAssistantList;
        public String teacherTitle;
        public String assistantTitle;

        /**
         * Empty body, so calling it leaves the teacher lists as they are.
         */
        public void filter() {

        }


        public static class TeacherListItem implements INoProguard {
            public long uid;
            public String name;
            public String avatar;
            public String detailUrl;
            public String toast;   //toast 内容提示
        }
    }
}
