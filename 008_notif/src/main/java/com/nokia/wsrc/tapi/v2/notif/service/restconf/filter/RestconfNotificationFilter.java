package com.nokia.wsrc.tapi.v2.notif.service.restconf.filter;

import java.util.List;

/**
 * The RESTCONF "filter" query parameter of an event stream as given by the client (input), its
 * postfix token list (filter) and the outcome of translating and validating it. The filter list
 * stays null when the input was empty or an error occurred.
 */
public class RestconfNotificationFilter
{
	private String input;

	private List<String> filter;

	private boolean errorOccurred;

	private String errorMsg;

	public String getInput()
	{
		return input;
	}

	public void setInput(String input)
	{
		this.input = input;
	}

	public List<String> getFilter()
	{
		return filter;
	}

	public void setFilter(List<String> filter)
	{
		this.filter = filter;
	}

	public boolean isErrorOccurred()
	{
		return errorOccurred;
	}

	public void setErrorOccurred(boolean errorOccurred)
	{
		this.errorOccurred = errorOccurred;
	}

	public String getErrorMsg()
	{
		return errorMsg;
	}

	public void setErrorMsg(String errorMsg)
	{
		this.errorMsg = errorMsg;
	}

	@Override
	public String toString()
	{
		return "RestconfNotificationFilter [input=" + input + ", filter=" + filter + ", errorOccurred=" + errorOccurred
				+ ", errorMsg=" + errorMsg + "]";
	}
}
