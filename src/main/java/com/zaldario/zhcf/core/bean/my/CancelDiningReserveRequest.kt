/*
 * Holds a reserve id and a state as mutable string fields.
 */
package com.zaldario.zhcf.core.bean.my

class CancelDiningReserveRequest(var reserveId:String,var state:String)
