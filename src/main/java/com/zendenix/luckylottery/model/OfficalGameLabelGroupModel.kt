package com.zendenix.luckylottery.model

/**
 * 游戏标签 组
 */
data class OfficalGameLabelGroupModel(
    var group_name: String, // 组的标题
    var label_group: List<OfficalGameLabelModel> // 组的显示的标签列表
) {


    /**
     * Nested, not inner, so a label holds no reference to its group; equality covers all five
     * fields.
     */
    data class OfficalGameLabelModel(
        var name: String, // 标签的标题
        var code: String, // 标签的code
        var method_code: String, // 玩法的code
        var method_id: String,
        var selectarea: SelectArea //选择球
    )

    /**
     * Both nullable Booleans can be null, which callers must treat apart from false; selectedPos
     * is text, not an Int.
     */
    data class SelectArea(
        var isShowDigitalCheckBox: Boolean, //是否显示小球下面的digitalCheckBox
        var isShowButton: Boolean?, //开奖球的右边按钮
        var selectedPos: String,//选择项(0单选 ,1多选)
        var isNoAllowRepeat: Boolean?,//是否不允许重复投注
        var layout: List<Layout>//区域组
    )

    //每一个区域
    data class Layout(
        var title: String,//区域标题
        var num_area: String,
        var more_than_ten: Boolean = false,
        val real_num: String?,//判断第一个digitCheckBox是不是0-9,false从1开始到9 ,true从0开始到9,或者从1开始到最大值
        var isShowButton: Boolean?,//开奖球的右边按钮
        var limitedNum: Int?,//按钮最大允许的选择数
        var selectMaximumNumber: Int?,//每个区域最大的选择个数
        var numTextStyle: Int//digitCheckBox的显示模式
    )
}
