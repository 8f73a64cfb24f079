/*
 * Android test case that prints CharacterTool prefix and extension results for sample paths, using
 * "/" and "." as separators, and calls the Wi-Fi hotspot client list lookup. Nothing is asserted,
 * so a test fails only if a call throws.
 */
package com.caltavio.junit.test;

import android.test.AndroidTestCase;

import com.caltavio.common.utils.CharacterTool;
import com.caltavio.handlerelatived.optimize.wifi.channel.OptimizeWiFiChannel;

public class TestUnit extends AndroidTestCase {
    public void testCharacter() throws Exception { 
		String inputCharacter="wuwenddddd/wuwedeeen/wuwen/txt";
		System.out.println("get prefix of name"+CharacterTool.getNamePrefix(inputCharacter, "/"));
		System.out.println("get extension of name"+CharacterTool.getNameExtension(inputCharacter, "/"));
		
		// Same path with a dot before the last segment, to exercise the "." separator.
		inputCharacter="wuwenddddd/wuwedeeen/wuwen.txt";
		System.out.println("get . prefix of name"+CharacterTool.getNamePrefix(inputCharacter, "."));
		System.out.println("get . extension of name"+CharacterTool.getNameExtension(inputCharacter, "."));
    }
    
    public void testFilePath() throws Exception { 
		String inputCharacter = "/data/UsbDisk1/Volume1";
		System.out.println("file name : " + CharacterTool.getNameExtension(inputCharacter, "/"));
    }

    /**
     * 获取移动手持设备的wifi热点上连接的客户端列表
     */
    public void testGetWiFiApClientList() throws Exception { 
    	// Built with a null argument, so the lookup runs without whatever that argument would
    	// supply.
    	OptimizeWiFiChannel mOptimizeWiFiChannel = new OptimizeWiFiChannel(null);
    	mOptimizeWiFiChannel.getWiFiApClientList();
    }
}
