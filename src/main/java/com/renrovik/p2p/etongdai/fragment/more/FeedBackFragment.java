/*
 * Collects a feedback message and a contact (email or mobile number) from the user, checks both
 * locally, and posts them through RequestCommand with the logged-in user's id and the client
 * version. The reply arrives in RequestHandler. On success it shows a dialog with this fragment as
 * its listener; on failure it shows the returned error text. The dialog callbacks dismiss the
 * dialog and pop the fragment back stack. The static backSign flag is reset whenever the views are
 * bound and set only when the navigation back button is pressed.
 */
package com.renrovik.p2p.etongdai.fragment.more;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.brateria.android.java.toolkit.SWVerificationUtil;
import com.renrovik.p2p.etongdai.R;
import com.renrovik.p2p.etongdai.application.YiTongDaiApplication;
import com.renrovik.p2p.etongdai.config.Constants;
import com.renrovik.p2p.etongdai.controller.BaseHandler;
import com.renrovik.p2p.etongdai.controller.RequestCommand;
import com.renrovik.p2p.etongdai.custom.NavigationView;
import com.renrovik.p2p.etongdai.custom.dialog.ETongDaiDialog;
import com.renrovik.p2p.etongdai.custom.dialog.ETongDaiDialogs;
import com.renrovik.p2p.etongdai.fragment.BaseFragment;
import com.renrovik.p2p.etongdai.util.ErrorDialogUtil;

import java.util.HashMap;

@SuppressLint("HandlerLeak")
public class FeedBackFragment extends BaseFragment implements ETongDaiDialog.ETongDaiDialogListener, ETongDaiDialogs.ETongDaiDialogListeners
{

	private EditText contentEdit;
	private EditText contactEdit;
	private Button submitBt;
	private YiTongDaiApplication application;
	/**
	 * Static, so one value is shared by every instance: false after initView runs, true once the
	 * navigation back button has been tapped.
	 */
	public static boolean  backSign=false;
	public interface onBackListener
	{

		public void onBackListener(String text);// 这个方法用作通知
	}

	private onBackListener onBackListener;

	public onBackListener getOnBackListener()
	{
		return onBackListener;
	}

	public void setOnBackListener(onBackListener onBackListener)
	{
		this.onBackListener = onBackListener;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		// Inflated with a null parent, so layout parameters on the root of fragment_feedback_view
		// are not resolved against the container.
		View view = inflater.inflate(R.layout.fragment_feedback_view, null);
		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState)
	{
		super.onActivityCreated(savedInstanceState);
		// The application object supplies the logged-in user's id when submit builds the request.
		application = (YiTongDaiApplication) getActivity().getApplication();
		initView();
	}

	private void initView()
	{
		// Reset on every view setup so a back tap from an earlier instance does not carry over to
		// this screen.
		backSign =false;
		this.navigationView = (NavigationView) getView().findViewById(R.id.navigationView);
		this.contentEdit = (EditText) getView().findViewById(R.id.content_edit);
		this.contactEdit = (EditText) getView().findViewById(R.id.link_edit);
		this.submitBt = (Button) getView().findViewById(R.id.submit_bt);
		submitBt.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				submit();
			}
		});
		navigationView.getGoBackBtn().setOnClickListener(new View.OnClickListener()
		{
			
			@Override
			public void onClick(View v)
			{
				// Set before the pop so the flag already reads true when this fragment leaves the
				// stack.
				backSign =true;
				getActivity().getSupportFragmentManager().popBackStack();
			}
		});
		
	}

	// 提交反馈
	private void submit()
	{
		String content = contentEdit.getText().toString();
		String contact = contactEdit.getText().toString();
		int contextSize = content.length();
		// length counts UTF-16 chars and the range is 5 to 200 inclusive: a 4-character message is
		// rejected, a 5-character one passes.
		if (contextSize < 5 || contextSize > 200)
		{
			ErrorDialogUtil.showErrorDialog(getActivity(), "请输入5-200字的留言内容");
			return;
		}
		// Rejected only when the contact is neither an email nor a mobile number as judged by
		// SWVerificationUtil, so an empty contact also reaches this error.
		if (!SWVerificationUtil.validateIsEmail(contact) && !SWVerificationUtil.validateIsMobile(contact))
		{
			ErrorDialogUtil.showErrorDialog(getActivity(), "请输入正确的邮箱或手机号码");
			return;
		}
		HashMap<String, String> paramHashMap = new HashMap<String, String>();
		paramHashMap.put("useId", application.getUserLoginInfo().getUserId());
		paramHashMap.put("content", content);
		paramHashMap.put("link", contact);
		// Appending an empty string turns the version constant into text for the string map.
		paramHashMap.put("clientVersion", Constants.VERSIONNAME + "");
		paramHashMap.put("useClientVersion", "1");
		RequestCommand command = new RequestCommand();
		// The result comes back as a Message to RequestHandler below.
		command.requestFeedBack(new RequestHandler(this), getActivity(), paramHashMap);
	}

	private class RequestHandler extends BaseHandler
	{

		public RequestHandler(Fragment fragment)
		{
			super(fragment);
		}

		@Override
		public void handleMessage(Message msg)
		{
			super.handleMessage(msg);
			// The base handler runs first for every message; only FEEDBACK replies are acted on
			// here.
			if (msg.what == Constants.FEEDBACK)
			{
				// The fragment itself is passed as the dialog listener, so the button callbacks
				// below close this screen.
				if (command.isSuccess)
				{
					ErrorDialogUtil.showSuccesDialog(context, "提交成功", FeedBackFragment.this);
				}
				else
				{
					FeedBackFragment.this.showError((String) command.resData);
				}

			}
		}
	}

	@Override
	public void OnPreviousButtonClicked(ETongDaiDialog dialog)
	{
		// The back stack is popped only when a non-null dialog was still showing and has just been
		// dismissed.
		if (dialog != null && dialog.isShowing())
		{
			dialog.dismiss();
			getActivity().getSupportFragmentManager().popBackStack();
		}
	}

	@Override
	public void OnMiddleButtonClicked(ETongDaiDialog dialog)
	{
	}

	@Override
	public void OnNextButtonClicked(ETongDaiDialog dialog)
	{
	}

	@Override
	public void OnHintConfirmClicked(ETongDaiDialogs dialog)
	{
		if (dialog != null && dialog.isShowing())
		{
			dialog.dismiss();
			getActivity().getSupportFragmentManager().popBackStack();
		}
	}
}
