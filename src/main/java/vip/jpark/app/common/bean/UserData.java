package vip.jpark.app.common.bean;

import androidx.annotation.Keep;

/**
 * 用户的信息载体
 */

@Keep
public class UserData {

    /**
     * 用户id
     */
    public String id;
    /**
     * 用户类型
     */
    public String type;
    /**
     * 用户登录名
     */
    public String userName;
    /**
     * 用户昵称
     */
    public String nickname;
    /**
     * 用户登录token
     */
    public String token;
    /**
     * 积分余额
     */
    public String accountBalance; // 积分余额
    // 累计积分
    public String totalCommission;
    // 累计提现 现在所谓的零钱
    public String totalWithdraw;//"totalWithdraw": 0
    // 账户类型
    public int isActive;
    // 分销等级
    public int distributionLevel;
    /**
     * 出生日期 20180101
     */
    public String birthday;
    /**
     * 性别 1：男 2：女
     */
    public int gender;
    /**
     * 地址 ***省**市****
     */
    public String address;
    /**
     * 邮箱
     */
    public String email;
    /**
     * 用户积分
     */
    public int totalIntegral;


    /**
     * 直播用户的真实登录帐号,例如手机号或邮箱
     */
    public String phone;
    /**
     * IM 登录密码
     */
    public String imPassword;
    /**
     * 直播用户id
     */
    public String imUserId;

    /**
     * 腾讯
     */
    public String userSig;

    /**
     * Int fields such as this one read 0 until set. String fields read null, except channelId,
     * which starts as an empty string, so it can be compared or concatenated without a null check.
     */
    public int leveUpgradeStatus;

    /**
     * 云账户余额
     */
    public String jParkCurrency;
    /**
     * 成长值，用于判断会员等级
     */
    public String growthValue;
    /**
     * 当前等级，会员、红宝石会员、蓝宝石、绿宝石、钻石
     */
    public String currentLevel;

    /**
     * no_vip（非会员）  blue（蓝宝石）禁用
     */
    public String currentLevelType;

    /**
     * 是否主播
     * 是--ANCHOR
     * 否--COMMON
     */
    public String anchorStatus;
    /**
     * 直播头像
     */
    public String fileKey;
    /**
     * 店名
     */
    public String shopName;

    /**
     * 用户渠道
     */
    public String channelId = "";

    /**
     * 分销中心数据
     */
    public String levelDes;
    /**
     * 距离升级所需积分
     */
    public int upperLevelIntegral;
    /**
     * 上级分销商
     */
    public String upperLevelDes;
    /**
     * 是否提醒升级用户中心
     */
    public int upgradeTips;
    /**
     * 用户等级
     */
    public int level;

}
