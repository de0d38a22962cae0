/*
 * Returns a WeChat mini-program code image as a Base64 string, built by WechatAppApi from a scene
 * value and an optional page. The class also holds a standalone main that prints one long value in
 * three bases.
 */
package com.calvatro.agent.web.action.api;

import com.alibaba.fastjson.JSONObject;
import com.calvatro.project.model.vo.ObjectResult;
import com.calvatro.weixin.mp.core.WechatAppApi;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("api/user")
public class UserApiAction {

	/**
	 * The JSON parameter holds scene and, only when given, page; the string from WechatAppApi is
	 * returned under the key base64.
	 */
	@GetMapping("getWechatAppQrImgBase64")
	public ObjectResult<Map<String,Object>> getWechatAppQrImgBase64(@RequestParam("scene") String scene,@RequestParam(required = false) String page) throws IOException {
		JSONObject param=new JSONObject();
		Map<String,Object> result=new HashMap<>();
		// A missing page is left out rather than sent as null.
		if(page!=null) {
			param.put("page",page);
		}
		param.put("scene",scene);
		String bse64=WechatAppApi.getWxaCodeUnlimitBse64(param);
		result.put("base64",bse64);
		return ObjectResult.ok(result);
	}

	/**
	 * Prints the sample user id in hexadecimal, octal and binary to standard output; it is
	 * separate from the web endpoint.
	 */
	public static void main(String[] args) {
		String s="1234567890123456_1234567890123456";
		Long userID=1234567890123456L;
		Long groupID=1234567890123456L;
		System.out.println(Long.toHexString(userID));
		System.out.println(Long.toOctalString(userID));
		System.out.println(Long.toBinaryString(userID));
	}
}
