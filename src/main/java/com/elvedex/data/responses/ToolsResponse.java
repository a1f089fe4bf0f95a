/*
 * Serializable holder of one tool's name and url.
 */
package com.elvedex.data.responses;

import java.io.Serializable;

/**
 * 工具列表中的一项
 */
public class ToolsResponse implements Serializable {
    private String name;
    private String url;
}
