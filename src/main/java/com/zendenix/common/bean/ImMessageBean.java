package com.zendenix.common.bean;

/**
 * One chat message of a conversation (ImChatImageBean lists them).
 */
public class ImMessageBean {
}
