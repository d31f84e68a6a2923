package com.zendenix.luckylottery.data.response;

import java.util.List;

// 取消操作返回值
public class CancelTaskRecordResponse extends BaseResponse<List<Object>>{
}
