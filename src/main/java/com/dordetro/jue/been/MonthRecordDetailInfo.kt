package com.dordetro.jue.been

// 当月睡眠记录详情
data class MonthRecordDetailInfo (
    val id:Int, //当月数据id
    var start:Long, //睡眠开始
    var end:Long, // 睡眠结束
    var avgGrade:Int? = null, //平均综合评分
    var avgEffect:Int? = null,
    var avgEfficiency:Int? = null, //平均睡眠效率
    var avgTime:Long = 0,  //平均睡眠时长
    var sleepRecomend:String? = null, //睡眠建议
    val detailList: List<MonthDetailLineInfo>? = null
){

}
