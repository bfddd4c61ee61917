// Stand-in for Tencent GDT's bidding report interface (not served by any registry).
package com.qq.e.comm.pi;

public interface IBidding {
    void sendWinNotification(int price);

    void sendLossNotification(int price, int reason, String adnId);
}
