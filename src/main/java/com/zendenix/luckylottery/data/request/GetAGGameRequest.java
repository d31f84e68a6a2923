/*
 * Request for entering a game; Data carries a vendor code, a game type and a numeric type.
 */
package com.zendenix.luckylottery.data.request;

/**
 * 进入AG游戏
 */
public class GetAGGameRequest extends BaseRequest {

   public Data data = new Data();

   public class Data{

      public String vendor_code;

      public String game_type;

      public int type;
   }
}
