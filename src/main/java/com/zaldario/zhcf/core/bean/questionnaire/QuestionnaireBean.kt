/*
 * Item type is fixed at construction; the separate type field starts at zero.
 */
package com.zaldario.zhcf.core.bean.questionnaire

import com.chad.library.adapter.base.entity.MultiItemEntity

class QuestionnaireBean(override val itemType: Int) :MultiItemEntity {
    var type: Int = 0

}
