/*
 * Throttles a send through a synchronized static method: a call runs only when at least b seconds
 * (default 3600) have passed since c, then makes up to three sends with sleeps of 5, 10 and 15
 * seconds, stopping once b_2.h is true.
 */
package com.welvarix.sys.ces;

import android.content.Context;

import android.os.SystemClock;

/**
 * 调度器 - 按时间间隔执行任务，并带有重试逻辑
 */
public class d_2 {
    
    /** 上次执行的时间戳(秒) */
    public static long c;
    
    /** 执行时间间隔(秒) - 默认为1小时 */
    public static long b = 3600L;
    
    /** 当前重试次数 */
    public static int a;
    
    /**
     * 带重试的执行方法
     * 最多尝试3次，每次等待时间递增，b_2.h 为 true 时停止
     *
     * @param context Android上下文
     */
    public synchronized static void a(Context context) {
        // 获取当前时间(秒)
        long currentTime = System.currentTimeMillis() / 1000;
        
        // 检查是否达到下次执行时间(避免过于频繁执行)
        if (currentTime - c >= b) {
            // 重置状态
            b_2.h = false;
            a = 0;
            // Set before any send, so a failing round still waits the full interval; c starts at
            // 0, so the first call always runs.
            c = currentTime;
            
            for (int i = 0; i < 3; i++) {
                // 未完成且未达到最大重试次数时执行发送
                if (!b_2.h && a < 3) {
                    b(context);
                    
                    // 递增重试计数
                    a++;
                }
                
                // 递增等待时间
                SystemClock.sleep((i + 1) * 5000);
                
                // 已完成则退出循环
                if (b_2.h) {
                    break;
                }
            }
        }
    }
    
    /**
     * 发送方法
     *
     * @param context Android上下文
     */
    public static void b(Context context) {
        d.f.c.b.c.b_2 reporter = new d.f.c.b.c.b_2(context, b_2.d());
        reporter.a(2, 2, null);
    }
}
