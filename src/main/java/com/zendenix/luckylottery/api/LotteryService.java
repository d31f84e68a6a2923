/*
 * Declares the app's client-side contract with one backend, with Retrofit turning each method into
 * an HTTP POST. For each call, Retrofit serializes a request object as the body and converts the
 * reply into the declared response class. Every method targets the same path, so at this level
 * operations are told apart only by the body's type and contents and by the response class the
 * caller picks. Retrofit builds the implementation at runtime, and calling a method only creates a
 * lazy Call: nothing is sent until the caller executes or enqueues it. Several request classes are
 * shared between methods, which leaves it to the caller, not the request type, to decide how a
 * reply is decoded.
 */
package com.zendenix.luckylottery.api;

import com.zendenix.luckylottery.data.request.AccountChangeRecordRequest;
import com.zendenix.luckylottery.data.request.ActivityGetRequest;
import com.zendenix.luckylottery.data.request.ActivityRecordRequest;
import com.zendenix.luckylottery.data.request.ActivitySetDefaultRequest;
import com.zendenix.luckylottery.data.request.AddBankCardRequest;
import com.zendenix.luckylottery.data.request.BaseRequest;
import com.zendenix.luckylottery.data.request.BetRecordDetailRequest;
import com.zendenix.luckylottery.data.request.BetRecordRequest;
import com.zendenix.luckylottery.data.request.CancelTaskRecordRequest;
import com.zendenix.luckylottery.data.request.CaptchaRequest;
import com.zendenix.luckylottery.data.request.ChangePercentRequest;
import com.zendenix.luckylottery.data.request.ChessBetRecordRequest;
import com.zendenix.luckylottery.data.request.ChildProfitReportRequest;
import com.zendenix.luckylottery.data.request.CreateGroupRequest;
import com.zendenix.luckylottery.data.request.CreateInviteCodeRequest;
import com.zendenix.luckylottery.data.request.DailySalaryListRequest;
import com.zendenix.luckylottery.data.request.DailySalaryRequest;
import com.zendenix.luckylottery.data.request.DeleteAgentRequest;
import com.zendenix.luckylottery.data.request.DrawNoticeRequest;
import com.zendenix.luckylottery.data.request.GetAccountBanksRequest;
import com.zendenix.luckylottery.data.request.GetAccountOrderTypeRequest;
import com.zendenix.luckylottery.data.request.GetAgentListRequest;
import com.zendenix.luckylottery.data.request.GetBalanceRequest;
import com.zendenix.luckylottery.data.request.GetBankListRequest;
import com.zendenix.luckylottery.data.request.GetCityListRequest;
import com.zendenix.luckylottery.data.request.GetCompanyPayListRequest;
import com.zendenix.luckylottery.data.request.GetCountDownTimeRequest;
import com.zendenix.luckylottery.data.request.GetGameRequest;
import com.zendenix.luckylottery.data.request.GetHelpDetailRequest;
import com.zendenix.luckylottery.data.request.GetHelpRequest;
import com.zendenix.luckylottery.data.request.GetIssueListNowRequest;
import com.zendenix.luckylottery.data.request.GetLotteryHistoryRequest;
import com.zendenix.luckylottery.data.request.GetMembersRequest;
import com.zendenix.luckylottery.data.request.GetOfficalGameMethodListRequest;
import com.zendenix.luckylottery.data.request.GetPayListRequest;
import com.zendenix.luckylottery.data.request.GetPrizeRateRequest;
import com.zendenix.luckylottery.data.request.GetRechargeJumpUrlRequest;
import com.zendenix.luckylottery.data.request.GetRechargeOrderStatusRequest;
import com.zendenix.luckylottery.data.request.GetRechargeRecordRequest;
import com.zendenix.luckylottery.data.request.GetTeamInfoRequest;
import com.zendenix.luckylottery.data.request.GetThridPayListRequest;
import com.zendenix.luckylottery.data.request.GetTransferStatusRequest;
import com.zendenix.luckylottery.data.request.GetTrustGameMethodListRequest;
import com.zendenix.luckylottery.data.request.GetUserCenterRequest;
import com.zendenix.luckylottery.data.request.GetVendorBalanceRequest;
import com.zendenix.luckylottery.data.request.GetVendorGameListRequest;
import com.zendenix.luckylottery.data.request.GetVendorGameRequest;
import com.zendenix.luckylottery.data.request.GetWithdrawAmountRequest;
import com.zendenix.luckylottery.data.request.GetWithdrawFeeRequest;
import com.zendenix.luckylottery.data.request.GetWithdrawRecordRequest;
import com.zendenix.luckylottery.data.request.GroupLotteryEditRequest;
import com.zendenix.luckylottery.data.request.GroupLotteryMethodRequest;
import com.zendenix.luckylottery.data.request.LotteryLoginRequest;
import com.zendenix.luckylottery.data.request.MainGameResponse;
import com.zendenix.luckylottery.data.request.PostBetOrderRequest;
import com.zendenix.luckylottery.data.request.PostWithdrawRequest;
import com.zendenix.luckylottery.data.request.ProfitReportRequest;
import com.zendenix.luckylottery.data.request.PromotionRequest;
import com.zendenix.luckylottery.data.request.PromotionnewSaloonRequest;
import com.zendenix.luckylottery.data.request.RakebackPlatformRequest;
import com.zendenix.luckylottery.data.request.RakebackRecordRequest;
import com.zendenix.luckylottery.data.request.RechargeOrderRequest;
import com.zendenix.luckylottery.data.request.RechargeStatusRequest;
import com.zendenix.luckylottery.data.request.RefreshWithdrawStatusRequest;
import com.zendenix.luckylottery.data.request.SetSalaryPercentRequest;
import com.zendenix.luckylottery.data.request.ShareBetRequest;
import com.zendenix.luckylottery.data.request.StatInstallRequest;
import com.zendenix.luckylottery.data.request.TaskRecordDetailRequest;
import com.zendenix.luckylottery.data.request.TaskRecordRequest;
import com.zendenix.luckylottery.data.request.TodayProfitReportRequest;
import com.zendenix.luckylottery.data.request.TodayVendorProfitReportRequest;
import com.zendenix.luckylottery.data.request.TransferRecordRequest;
import com.zendenix.luckylottery.data.request.UpdateMoneyPasswordRequest;
import com.zendenix.luckylottery.data.request.UpdateTransferStatusRequest;
import com.zendenix.luckylottery.data.request.UpdateUserInfoRequest;
import com.zendenix.luckylottery.data.request.UserInfoRequest;
import com.zendenix.luckylottery.data.request.VendorLoginRequest;
import com.zendenix.luckylottery.data.request.VendorProfitReportRequest;
import com.zendenix.luckylottery.data.request.VendorTransferRequest;
import com.zendenix.luckylottery.data.request.VipRequest;
import com.zendenix.luckylottery.data.response.AccountChangeRecordResponse;
import com.zendenix.luckylottery.data.response.ActivityProgressResponse;
import com.zendenix.luckylottery.data.response.ActivityRecordResponse;
import com.zendenix.luckylottery.data.response.AddBankCardResponse;
import com.zendenix.luckylottery.data.response.AdjustPercentResponse;
import com.zendenix.luckylottery.data.response.BaseResponse;
import com.zendenix.luckylottery.data.response.BetRecordDetailResponse;
import com.zendenix.luckylottery.data.response.BetRecordResponse;
import com.zendenix.luckylottery.data.response.CancelTaskRecordResponse;
import com.zendenix.luckylottery.data.response.CaptchResponse;
import com.zendenix.luckylottery.data.response.ChatChooseLotteryResponse;
import com.zendenix.luckylottery.data.response.ChessBetRecordResponse;
import com.zendenix.luckylottery.data.response.ChildProfitReportResponse;
import com.zendenix.luckylottery.data.response.CreateInviteCodeResponse;
import com.zendenix.luckylottery.data.response.DailySalaryDetailResponse;
import com.zendenix.luckylottery.data.response.DailySalaryListResponse;
import com.zendenix.luckylottery.data.response.DailySalaryResponse;
import com.zendenix.luckylottery.data.response.DailySalaryRuleResponse;
import com.zendenix.luckylottery.data.response.DefaultResponse;
import com.zendenix.luckylottery.data.response.DeleteAgentResponse;
import com.zendenix.luckylottery.data.response.DrawNoticeResponse;
import com.zendenix.luckylottery.data.response.GetAccountBanksResponse;
import com.zendenix.luckylottery.data.response.GetAccountOrderTypeResponse;
import com.zendenix.luckylottery.data.response.GetAgentListResponse;
import com.zendenix.luckylottery.data.response.GetBalanceResponse;
import com.zendenix.luckylottery.data.response.GetBankListResponse;
import com.zendenix.luckylottery.data.response.GetCityListResponse;
import com.zendenix.luckylottery.data.response.GetCompanyPayListResponse;
import com.zendenix.luckylottery.data.response.GetCountDownTimeResponse;
import com.zendenix.luckylottery.data.response.GetGameResponse;
import com.zendenix.luckylottery.data.response.GetHelpDetailResponse;
import com.zendenix.luckylottery.data.response.GetHelpResponse;
import com.zendenix.luckylottery.data.response.GetIssueListNowResponse;
import com.zendenix.luckylottery.data.response.GetLotteryHistoryResponse;
import com.zendenix.luckylottery.data.response.GetMembersResponse;
import com.zendenix.luckylottery.data.response.GetMoneyDetailResponse;
import com.zendenix.luckylottery.data.response.GetMoneyResponse;
import com.zendenix.luckylottery.data.response.GetOfficalGameMethodListResponse;
import com.zendenix.luckylottery.data.response.GetPayListResponse;
import com.zendenix.luckylottery.data.response.GetPrizeRateResponse;
import com.zendenix.luckylottery.data.response.GetRechargeJumpUrlResponse;
import com.zendenix.luckylottery.data.response.GetRechargeOrderResponse;
import com.zendenix.luckylottery.data.response.GetRechargeRecordResponse;
import com.zendenix.luckylottery.data.response.GetTeamInfoResponse;
import com.zendenix.luckylottery.data.response.GetThridPayListResponse;
import com.zendenix.luckylottery.data.response.GetTransferStatusResponse;
import com.zendenix.luckylottery.data.response.GetTrustGameMethodListResponse;
import com.zendenix.luckylottery.data.response.GetUserCenterResponse;
import com.zendenix.luckylottery.data.response.GetVendorBalanceResponse;
import com.zendenix.luckylottery.data.response.GetVendorGameListResponse;
import com.zendenix.luckylottery.data.response.GetVendorGameResponse;
import com.zendenix.luckylottery.data.response.GetWithDrawRecordResponse;
import com.zendenix.luckylottery.data.response.GetWithdrawAmountResponse;
import com.zendenix.luckylottery.data.response.GetWithdrawFeeResponse;
import com.zendenix.luckylottery.data.response.GroupLotteryMethodResponse;
import com.zendenix.luckylottery.data.response.LiuheShengXiaoResponse;
import com.zendenix.luckylottery.data.response.LoginResponse;
import com.zendenix.luckylottery.data.response.PostBetOrderResponse;
import com.zendenix.luckylottery.data.response.PostWithdrawResponse;
import com.zendenix.luckylottery.data.response.ProfitReportResponse;
import com.zendenix.luckylottery.data.response.PromotionResponse;
import com.zendenix.luckylottery.data.response.RakebackPlatformResponse;
import com.zendenix.luckylottery.data.response.RakebackRecordResponse;
import com.zendenix.luckylottery.data.response.RechargeOrderResponse;
import com.zendenix.luckylottery.data.response.RechargeStatusResponse;
import com.zendenix.luckylottery.data.response.RefreshWithdrawStatusResponse;
import com.zendenix.luckylottery.data.response.ShareBetResponse;
import com.zendenix.luckylottery.data.response.TaskRecordDetailResponse;
import com.zendenix.luckylottery.data.response.TaskRecordResponse;
import com.zendenix.luckylottery.data.response.TodayProfitReportResponse;
import com.zendenix.luckylottery.data.response.TodayVendorProfitReportResponse;
import com.zendenix.luckylottery.data.response.TransferRecordResponse;
import com.zendenix.luckylottery.data.response.UpdateMoneyPasswordResponse;
import com.zendenix.luckylottery.data.response.UpdateTransferStatusResponse;
import com.zendenix.luckylottery.data.response.UpdateUserInfoResponse;
import com.zendenix.luckylottery.data.response.UserInfoResponse;
import com.zendenix.luckylottery.data.response.VendorLoginResponse;
import com.zendenix.luckylottery.data.response.VendorProfitReportResponse;
import com.zendenix.luckylottery.data.response.VendorTransferResponse;
import com.zendenix.luckylottery.data.response.VipInfoResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface LotteryService {

    /**
     * The leading slash makes this path absolute, so Retrofit resolves it against the host of the
     * configured base URL and drops any path that base URL carries. For example, a base URL ending
     * in a segment such as api/ still sends this request to the host root. Every method below uses
     * the same value, so they all share that one endpoint. DailySalaryRequest is also the body of
     * queryDailySalaryDetail and queryDailySalary, so these three calls differ here only in the
     * response class the reply is converted into.
     */
    @POST("/")
    Call<AdjustPercentResponse> queryAdjustPercent(@Body DailySalaryRequest dailySalaryRequest);

    /**
     * GetAgentListRequest is shared with queryAgentListStatus and queryAgentSalaryRule. Because
     * the path is shared too, whatever selects the agent list, its status or the salary rule must
     * come from the request's contents rather than from anything declared here. The caller must
     * also pick the method whose response type matches what the body asks for.
     */
    @POST("/")
    Call<GetAgentListResponse> queryAgentList(@Body GetAgentListRequest getAgentListRequest);


    /**
     * cancelTaskRecordResult sends the same CancelTaskRecordRequest type. This variant decodes the
     * reply as CancelTaskRecordResponse, while that one keeps it as BaseResponse<Object>.
     */
    @POST("/")
    Call<CancelTaskRecordResponse> cancelTaskRecord(@Body CancelTaskRecordRequest taskRecordRequest);

    @POST("/")
    Call<DailySalaryDetailResponse> queryDailySalaryDetail(@Body DailySalaryRequest dailySalaryRequest);


    /**
     * BaseResponse<Object> binds no model class to the payload, so whatever the converter produces
     * for it has to be inspected at runtime by the caller. The same holds for every other method
     * declared with this return type.
     */
    @POST("/")
    Call<BaseResponse<Object>> queryAgentListStatus(@Body GetAgentListRequest getAgentListRequest);


    /**
     * queryMainGame sends the same GetGameRequest type but decodes the reply as MainGameResponse
     * instead of GetGameResponse. Choosing the wrong one of the two leaves fields unbound or fails
     * conversion, depending on the converter.
     */
    @POST("/")
    Call<GetGameResponse> queryGame(@Body GetGameRequest getGameRequest);

    /**
     * queryLiuheShengXiao reuses GetTrustGameMethodListRequest with a LiuheShengXiaoResponse
     * result, so a change to this request class alters both calls.
     */
    @POST("/")
    Call<GetTrustGameMethodListResponse> queryTrustGameMethodList(@Body GetTrustGameMethodListRequest getTrustGameMethodListRequest);

    /**
     * queryVendorGameDetail declares the same request and response types, so nothing in this
     * interface separates the two calls. Any difference between them lies entirely in what the
     * caller puts into the body.
     */
    @POST("/")
    Call<GetVendorGameResponse> queryVendorGame(@Body GetVendorGameRequest getVendorGameRequest);

    /**
     * PromotionnewSaloonRequest is also the body of queryMoneyOfSaloon, which decodes into
     * GetMoneyResponse. Here the reply becomes GetMoneyDetailResponse, so a field added to the
     * shared request is sent by both calls.
     */
    @POST("/")
    Call<GetMoneyDetailResponse> queryMoneyDetail(@Body PromotionnewSaloonRequest promotionnewSaloonRequest);


    @POST("/")
    Call<AccountChangeRecordResponse> queryAccountChangeRecord(@Body AccountChangeRecordRequest accountChangeRecordRequest);

    /**
     * The activity payload comes back as BaseResponse<Object>, unlike queryActivityRecord and
     * queryActivityProgress, which have dedicated response classes.
     */
    @POST("/")
    Call<BaseResponse<Object>> queryActivityGet(@Body ActivityGetRequest activityGetRequest);

    @POST("/")
    Call<ActivityRecordResponse> queryActivityRecord(@Body ActivityRecordRequest activityRecordRequest);

    /**
     * Changes server state and reports back through the general DefaultResponse class, so the
     * caller gets no operation-specific fields in the reply.
     */
    @POST("/")
    Call<DefaultResponse> setActivityDefault(@Body ActivitySetDefaultRequest activitySetDefaultRequest);

    /**
     * Changes server state. If this Call is cloned after a failure, the body is sent again as a
     * new POST.
     */
    @POST("/")
    Call<AddBankCardResponse> addBankCard(@Body AddBankCardRequest addBankCardRequest);

    /**
     * Takes BaseRequest itself rather than an operation-specific request class, so whatever the
     * server needs to identify this query must already be present in that object's fields.
     */
    @POST("/")
    Call<ActivityProgressResponse> queryActivityProgress(@Body BaseRequest baseRequest);


    @POST("/")
    Call<BetRecordDetailResponse> queryBetRecordDetail(@Body BetRecordDetailRequest betRecordDetailRequest);

    @POST("/")
    Call<BetRecordResponse> queryBetRecord(@Body BetRecordRequest betRecordRequest);

    @POST("/")
    Call<BaseResponse<Object>> cancelTaskRecordResult(@Body CancelTaskRecordRequest cancelTaskRecordRequest);

    @POST("/")
    Call<CaptchResponse> queryCaptcha(@Body CaptchaRequest captchaRequest);

    /**
     * The result is an untyped BaseResponse<Object>, so the caller only learns outcome details by
     * inspecting the payload at runtime.
     */
    @POST("/")
    Call<BaseResponse<Object>> changePercent(@Body ChangePercentRequest changePercentRequest);

    @POST("/")
    Call<ChessBetRecordResponse> queryChessBetRecord(@Body ChessBetRecordRequest chessBetRecordRequest);

    @POST("/")
    Call<ChildProfitReportResponse> queryChildProfitReport(@Body ChildProfitReportRequest childProfitReportRequest);

    /**
     * The reply is decoded as ChatChooseLotteryResponse, a class not named after this operation,
     * so changing that class changes how this reply is parsed.
     */
    @POST("/")
    Call<ChatChooseLotteryResponse> createGroup(@Body CreateGroupRequest createGroupRequest);

    @POST("/")
    Call<CreateInviteCodeResponse> createInviteCode(@Body CreateInviteCodeRequest createInviteCodeRequest);

    @POST("/")
    Call<DailySalaryListResponse> queryDailySalaryList(@Body DailySalaryListRequest dailySalaryListRequest);

    @POST("/")
    Call<DailySalaryResponse> queryDailySalary(@Body DailySalaryRequest dailySalaryRequest);

    /**
     * Changes server state. As with other writes here, a Call runs once and a retry through
     * clone() sends the same body again as a separate request.
     */
    @POST("/")
    Call<DeleteAgentResponse> deleteAgent(@Body DeleteAgentRequest deleteAgentRequest);


    @POST("/")
    Call<DrawNoticeResponse> queryDrawNotice(@Body DrawNoticeRequest drawNoticeRequest);

    @POST("/")
    Call<GetAccountBanksResponse> queryAccountBanks(@Body GetAccountBanksRequest getAccountBanksRequest);

    @POST("/")
    Call<GetAccountOrderTypeResponse> queryAccountOrderType(@Body GetAccountOrderTypeRequest getAccountOrderTypeRequest);

    @POST("/")
    Call<DailySalaryRuleResponse> queryAgentSalaryRule(@Body GetAgentListRequest getAgentListRequest);

    @POST("/")
    Call<GetBalanceResponse> queryBalance(@Body GetBalanceRequest getBalanceRequest);

    @POST("/")
    Call<GetBankListResponse> queryBankList(@Body GetBankListRequest getBankListRequest);

    @POST("/")
    Call<GetCityListResponse> queryCityList(@Body GetCityListRequest getCityListRequest);

    @POST("/")
    Call<GetCompanyPayListResponse> queryCompanyPayList(@Body GetCompanyPayListRequest getCompanyPayListRequest);

    @POST("/")
    Call<GetCountDownTimeResponse> queryCountDownTime(@Body GetCountDownTimeRequest getCountDownTimeRequest);


    /**
     * Shares GetGameRequest with queryGame; only the declared MainGameResponse return type makes
     * this call decode differently.
     */
    @POST("/")
    Call<MainGameResponse> queryMainGame(@Body GetGameRequest getGameRequest);


    @POST("/")
    Call<GetHelpDetailResponse> queryHelpDetail(@Body GetHelpDetailRequest getHelpDetailRequest);

    @POST("/")
    Call<GetHelpResponse> queryHelp(@Body GetHelpRequest getHelpRequest);

    @POST("/")
    Call<GetIssueListNowResponse> queryIssueListNow(@Body GetIssueListNowRequest getIssueListNowRequest);

    @POST("/")
    Call<GetLotteryHistoryResponse> queryLotteryHistory(@Body GetLotteryHistoryRequest getLotteryHistoryRequest);

    @POST("/")
    Call<GetMembersResponse> queryMembers(@Body GetMembersRequest getMembersRequest);

    @POST("/")
    Call<GetOfficalGameMethodListResponse> queryOfficalGameMethodList(@Body GetOfficalGameMethodListRequest getOfficalGameMethodListRequest);


    @POST("/")
    Call<GetPayListResponse> queryPayList(@Body GetPayListRequest getPayListRequest);

    @POST("/")
    Call<GetPrizeRateResponse> queryPrizeRate(@Body GetPrizeRateRequest getPrizeRateRequest);

    @POST("/")
    Call<GetRechargeJumpUrlResponse> queryRechargeJumpUrl(@Body GetRechargeJumpUrlRequest getRechargeJumpUrlRequest);

    /**
     * Two recharge status queries exist: this one uses GetRechargeOrderStatusRequest and returns
     * GetRechargeOrderResponse, while queryRechargeStatus uses RechargeStatusRequest and
     * RechargeStatusResponse. They are not interchangeable at the type level.
     */
    @POST("/")
    Call<GetRechargeOrderResponse> queryRechargeOrderStatus(@Body GetRechargeOrderStatusRequest getRechargeOrderStatusRequest);

    @POST("/")
    Call<GetRechargeRecordResponse> queryRechargeRecord(@Body GetRechargeRecordRequest getRechargeRecordRequest);

    @POST("/")
    Call<GetTeamInfoResponse> queryTeamInfo(@Body GetTeamInfoRequest getTeamInfoRequest);

    @POST("/")
    Call<GetThridPayListResponse> queryThridPayList(@Body GetThridPayListRequest getThridPayListRequest);

    /**
     * Reads transfer status; updateTransferStatus writes it with its own request and response
     * classes, and postVendorTransfer performs the transfer itself.
     */
    @POST("/")
    Call<GetTransferStatusResponse> queryTransferStatus(@Body GetTransferStatusRequest getTransferStatusRequest);

    /**
     * Uses the request class named for trust game method lists, so the body built for
     * queryTrustGameMethodList has the same shape as this one. Only the declared
     * LiuheShengXiaoResponse type tells the converter how to read the reply.
     */
    @POST("/")
    Call<LiuheShengXiaoResponse> queryLiuheShengXiao(@Body GetTrustGameMethodListRequest getTrustGameMethodListRequest);

    @POST("/")
    Call<GetUserCenterResponse> queryUserCenter(@Body GetUserCenterRequest getUserCenterRequest);

    @POST("/")
    Call<GetVendorBalanceResponse> queryVendorBalance(@Body GetVendorBalanceRequest getVendorBalanceRequest);

    @POST("/")
    Call<GetVendorGameListResponse> queryVendorGameList(@Body GetVendorGameListRequest getVendorGameListRequest);

    /**
     * Identical in signature shape to queryVendorGame, returning GetVendorGameResponse for a
     * GetVendorGameRequest body.
     */
    @POST("/")
    Call<GetVendorGameResponse> queryVendorGameDetail(@Body GetVendorGameRequest getVendorGameRequest);


    @POST("/")
    Call<GetWithdrawAmountResponse> queryWithdrawAmount(@Body GetWithdrawAmountRequest getWithdrawAmountRequest);

    @POST("/")
    Call<GetWithdrawFeeResponse> queryWithdrawFee(@Body GetWithdrawFeeRequest getWithdrawFeeRequest);

    @POST("/")
    Call<GetWithDrawRecordResponse> queryWithdrawRecord(@Body GetWithdrawRecordRequest getWithdrawRecordRequest);

    /**
     * Edits group lottery settings and returns the untyped BaseResponse<Object>, while the
     * matching read, queryGroupLotteryMethod, returns GroupLotteryMethodResponse.
     */
    @POST("/")
    Call<BaseResponse<Object>> editGroupLottery(@Body GroupLotteryEditRequest groupLotteryEditRequest);

    @POST("/")
    Call<GroupLotteryMethodResponse> queryGroupLotteryMethod(@Body GroupLotteryMethodRequest groupLotteryMethodRequest);

    /**
     * Lottery login and loginVendor are separate calls with separate request and response classes,
     * so a result from one cannot be passed where the other's type is expected.
     */
    @POST("/")
    Call<LoginResponse> loginLottery(@Body LotteryLoginRequest lotteryLoginRequest);


    /**
     * Places a bet through a single POST. The Call can only run once; a retry through clone()
     * resends the same body as a new request, which the server receives as another submission.
     */
    @POST("/")
    Call<PostBetOrderResponse> postBetOrder(@Body PostBetOrderRequest postBetOrderRequest);

    /**
     * Submits a withdrawal as one POST. queryWithdrawFee, queryWithdrawAmount, queryWithdrawRecord
     * and refreshWithdrawStatus each have their own request class, so data is not passed between
     * them through shared types.
     */
    @POST("/")
    Call<PostWithdrawResponse> postWithdraw(@Body PostWithdrawRequest postWithdrawRequest);


    @POST("/")
    Call<ProfitReportResponse> queryProfitReport(@Body ProfitReportRequest profitReportRequest);

    @POST("/")
    Call<PromotionResponse> queryPromotion(@Body PromotionRequest promotionRequest);

    /**
     * Shares PromotionnewSaloonRequest with queryMoneyDetail, decoding into GetMoneyResponse here.
     */
    @POST("/")
    Call<GetMoneyResponse> queryMoneyOfSaloon(@Body PromotionnewSaloonRequest promotionnewSaloonRequest);

    @POST("/")
    Call<RakebackPlatformResponse> queryRakebackPlatform(@Body RakebackPlatformRequest rakebackPlatformRequest);

    @POST("/")
    Call<RakebackRecordResponse> queryRakebackRecord(@Body RakebackRecordRequest rakebackRecordRequest);

    /**
     * Creates a recharge order. Status is read back through queryRechargeOrderStatus or
     * queryRechargeStatus, which take different request types.
     */
    @POST("/")
    Call<RechargeOrderResponse> postRechargeOrder(@Body RechargeOrderRequest rechargeOrderRequest);

    @POST("/")
    Call<RechargeStatusResponse> queryRechargeStatus(@Body RechargeStatusRequest rechargeStatusRequest);

    /**
     * Uses its own request and response classes, separate from queryWithdrawRecord, even though
     * both concern withdrawals.
     */
    @POST("/")
    Call<RefreshWithdrawStatusResponse> refreshWithdrawStatus(@Body RefreshWithdrawStatusRequest refreshWithdrawStatusRequest);

    /**
     * Writes a salary percentage and returns BaseResponse<Object>. changePercent, which uses
     * ChangePercentRequest, has the same untyped return.
     */
    @POST("/")
    Call<BaseResponse<Object>> setSalaryPercent(@Body SetSalaryPercentRequest salaryPercentRequest);

    @POST("/")
    Call<ShareBetResponse> shareBet(@Body ShareBetRequest shareBetRequest);

    /**
     * Declared with BaseResponse and no type argument, so Retrofit hands the converter the raw
     * class and no payload type is supplied at all.
     */
    @POST("/")
    Call<BaseResponse> statInstall(@Body StatInstallRequest statInstallRequest);

    @POST("/")
    Call<TaskRecordDetailResponse> queryTaskRecordDetail(@Body TaskRecordDetailRequest taskRecordDetailRequest);

    @POST("/")
    Call<TaskRecordResponse> queryTaskRecord(@Body TaskRecordRequest taskRecordRequest);

    @POST("/")
    Call<TodayProfitReportResponse> queryTodayProfitReport(@Body TodayProfitReportRequest todayProfitReportRequest);

    @POST("/")
    Call<TodayVendorProfitReportResponse> queryTodayVendorProfitReport(@Body TodayVendorProfitReportRequest todayVendorProfitReportRequest);

    @POST("/")
    Call<TransferRecordResponse> queryTransferRecord(@Body TransferRecordRequest transferRecordRequest);

    /**
     * The new password value travels in the request body, serialized by the same converter as
     * every other call in this interface.
     */
    @POST("/")
    Call<UpdateMoneyPasswordResponse> updateMoneyPassword(@Body UpdateMoneyPasswordRequest updateMoneyPasswordRequest);

    /**
     * Writes transfer status, pairing with queryTransferStatus for reads. Each has a dedicated
     * request and response class.
     */
    @POST("/")
    Call<UpdateTransferStatusResponse> updateTransferStatus(@Body UpdateTransferStatusRequest updateTransferStatusRequest);

    @POST("/")
    Call<UpdateUserInfoResponse> updateUserInfo(@Body UpdateUserInfoRequest updateUserInfoRequest);

    @POST("/")
    Call<UserInfoResponse> queryUserInfo(@Body UserInfoRequest userInfoRequest);

    @POST("/")
    Call<VendorLoginResponse> loginVendor(@Body VendorLoginRequest vendorLoginRequest);

    @POST("/")
    Call<VendorProfitReportResponse> queryVendorProfitReport(@Body VendorProfitReportRequest vendorProfitReportRequest);

    /**
     * Moves funds to or from a vendor through a single POST. Cloning the Call after a failure
     * sends the same body again as a new request.
     */
    @POST("/")
    Call<VendorTransferResponse> postVendorTransfer(@Body VendorTransferRequest vendorTransferRequest);

    /**
     * The last operation in this interface. Like every method above, it goes to the shared root
     * path, and only VipRequest and VipInfoResponse distinguish it.
     */
    @POST("/")
    Call<VipInfoResponse> queryVip(@Body VipRequest vipRequest);

}
