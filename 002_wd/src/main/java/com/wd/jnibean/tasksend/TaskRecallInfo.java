package com.wd.jnibean.tasksend;

/**
 * 
 * [Function: TaskRecallInfo]<br/>
 * [Description: 任务响应详细信息]<br/>
 */
public class TaskRecallInfo {
}
