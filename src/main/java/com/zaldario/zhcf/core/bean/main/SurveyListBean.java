/*
 * Holds a page of surveys, each survey with its questions and each question with its answer
 * options. Surveys, questions and options are Serializable, but the page wrapper is not. Most
 * strings and lists start as "" or empty, so they read that way unless a null is stored. Below the
 * page level only getters exist, apart from setAnswerContent on a question, the one place where a
 * user's answer can be written back into the bean.
 */
package com.zaldario.zhcf.core.bean.main;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 问卷列表 (app/survey/list), each survey with its questions and the user's answer state.
 */
public class SurveyListBean {
    private List<ListBean> list = new ArrayList<>();
    private int totalCount;

    public List<ListBean> getList() { return list; }
    public void setList(List<ListBean> list) { this.list = list; }
    public int getTotalCount() { return totalCount; }
    public void setTotalCount(int totalCount) { this.totalCount = totalCount; }

    public static class ListBean implements Serializable {
        private String surveyId = "";
        private String surveyTitle = "";
        /**
         * The only string in the survey with no default, so it may be null.
         */
        private String description;
        private long createTime;
        /** yyyy-MM-dd HH:mm:ss */
        private String deadline = "";
        /** 0 = not answered by this user */
        private int answerState;
        private List<QuestionListBean> questionList = new ArrayList<>();

        public String getSurveyId() { return surveyId; }
        public String getSurveyTitle() { return surveyTitle; }
        public String getDescription() { return description; }
        public long getCreateTime() { return createTime; }
        public String getDeadline() { return deadline; }
        public int getAnswerState() { return answerState; }
        public List<QuestionListBean> getQuestionList() { return questionList; }

        public static class QuestionListBean implements MultiItemEntity, Serializable {
            private String appSurveyQuestionId = "";
            /** 1 image choice, 2 text single choice, 3 text input */
            private int questionType;
            private String questionTitle = "";
            /**
             * Holds the chosen or typed answer and starts as "", so an unanswered question reads
             * as empty text.
             */
            private String answerContent = "";
            private List<AnswerListBean> answerList = new ArrayList<>();

            /**
             * Returning questionType lets a multi-type adapter choose the row layout per question:
             * 1 for image choice, 2 for text single choice, 3 for text input.
             */
            @Override
            public int getItemType() { return questionType; }

            public String getAppSurveyQuestionId() { return appSurveyQuestionId; }
            public int getQuestionType() { return questionType; }
            public String getQuestionTitle() { return questionTitle; }
            public String getAnswerContent() { return answerContent; }
            public void setAnswerContent(String answerContent) { this.answerContent = answerContent; }
            public List<AnswerListBean> getAnswerList() { return answerList; }

            public static class AnswerListBean implements Serializable {
                private String answerImg = "";
                private String answerContent = "";
                private String number = "";

                public String getAnswerImg() { return answerImg; }
                public String getAnswerContent() { return answerContent; }
                public String getNumber() { return number; }
            }
        }
    }
}
