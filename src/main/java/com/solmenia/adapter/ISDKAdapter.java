/*
 * Groups the adapter's calls: login and logout, order preparation and payment details, role
 * submission and renaming, receipt validation, an SDK type query, and a task start. submitPlayInfo
 * takes its ids, money and creation time as longs, while preparePay takes the amount as a string.
 */
package com.solmenia.adapter;

/**
 * The calls that Unity's scripts make on the SDK adapter.
 */
public interface ISDKAdapter {

    String getLoginUsername(String str);

    void autoLogin();

    void login(String str, boolean switchAccount);

    boolean isInitAsync();

    String preparePay(String orderId, String amount, String productId, String name, int arg4, int arg5, String arg6);

    void payOrderInfo(String orderId, String amount, String productId, String productName, String extend,
                      int arg5, int price, int count, String callbackUrl);

    boolean rename(String name);

    boolean submitPlayInfo(int type, long id, String roleName, int roleLevel, long serverId, String serverName, long moneyNum, int viplevel, String partyName, long roleCTime);

    boolean logout();

    boolean validatePayment(String receipt);

    int sdkType();

    boolean startTask(String url, int arg1, String arg2);
}
