package com.dordetro.jue.been

//月详情页图表展示参数
data class MonthDetailLineInfo (
    var dayMonth:Long = 0, //日期毫秒
    var level:Int = 0   //等级
){

}
