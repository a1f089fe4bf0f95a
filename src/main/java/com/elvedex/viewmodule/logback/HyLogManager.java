/*
 * Resets the shared logback context and sends all logging through the root logger to Android
 * logcat at TRACE level, each line showing the time, a shortened logger name and the message.
 * initLogBack has to run before any logging meant for logcat, and because of the reset it replaces
 * whatever configuration the context held before.
 */
package com.elvedex.viewmodule.logback;

import ch.qos.logback.classic.Level;
import ch.qos.logback.classic.Logger;
import ch.qos.logback.classic.LoggerContext;
import ch.qos.logback.classic.android.LogcatAppender;
import ch.qos.logback.classic.encoder.PatternLayoutEncoder;

import org.slf4j.LoggerFactory;

/**
 * logback日志管理
 */
public class HyLogManager {

    /**
     * 初始化logback logcat输出
     */
    public static void initLogBack() {
        LoggerContext lc = (LoggerContext) LoggerFactory.getILoggerFactory();
        // Resetting first means a repeated call ends with one logcat appender, not two.
        lc.reset();

        Logger rootLogger = (Logger) LoggerFactory.getLogger(Logger.ROOT_LOGGER_NAME);
        rootLogger.setLevel(Level.TRACE);

        PatternLayoutEncoder logcatEncoder = new PatternLayoutEncoder();
        logcatEncoder.setContext(lc);
        logcatEncoder.setPattern(" %d{HH:mm:ss.SSS}  [%logger{36}] - %msg%n");
        logcatEncoder.start();

        // This second encoder is started but never given to an appender; only logcatEncoder
        // formats logcat output.
        PatternLayoutEncoder encoder = new PatternLayoutEncoder();
        encoder.setContext(lc);
        encoder.setPattern("[%-5level] %d{yyyy-MM-dd HH:mm:ss.SSS} [%thread] [%logger{36}] - %msg%n");
        encoder.start();

        LogcatAppender logcatAppender = new LogcatAppender();
        logcatAppender.setContext(lc);
        logcatAppender.setEncoder(logcatEncoder);
        logcatAppender.start();
        rootLogger.addAppender(logcatAppender);
    }
}
