package com.zaldario.zhcf.core.bean.main

/**
 * 问卷答案 (app/survey/commit, one per question)
 */
class AnswerRequest(
    var surveyId: String,
    var appSurveyQuestionId: String,
    var questionType: Int,
    var answerContent: String,
    var userId: String
)
