/*
 * Holds a result's code, message and total. Title and retries have no constructor parameter, so
 * they start as null and 0.
 */
package net.rentarex;

public class ResultInfo {
	int code; //返回码
	int total;
	String message; //返回内容
	String title;
	int retries = 0; //重传次数

	public ResultInfo(int code, String message, int total) {
		this.code = code;
		this.message = message;
		this.total = total;
	}

	public int getCode() {
		return code;
	}

	public String getMessage() {
		return message;
	}

	public int getTotal() {
		return total;
	}

	public String getTitle() {
		return title;
	}


	public int getRetries() {
		return retries;
	}

}
