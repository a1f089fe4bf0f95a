package com.elvedex.common.view;

/**
 * Constant names may be used as strings elsewhere, so renaming one can break lookups by name.
 */
public enum WebViewType {
    payExplain,             // 费用说明
    breakbulk,              // 拆零帮助
    ownerAppHelp,           // APP帮助中心
    ownerAppRule,           // APP规则制度
    ownerAppInsure,         // APP保险说明
    ownerHandbook,          // APP常用手册
    ownerAppAct,            // APP活动
    invitationAward,        // 邀请有礼
    ecarIMSearch,           // 货运ec助手商品搜索
    ecarIMLabel,            // 货运ec助手标签
    introNew,   // 新手指南
    huodicoin,
    balancetransfer,    // 余额及提现


    emptyingPayment,// 放空付款
    wuhanBreakbulk,//武汉拆零
    otherWebType,
    huodicoinRule,
    onlineCollection,//在线收款
    signingProtocol,//签约协议详情
    jiandu,//达人监督赢大奖
    jifen,//积分换大奖
    jindou,//金豆中心
}
