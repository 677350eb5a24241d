/*
 * Shows a static "About" screen with a description, developer, site and year, and returns to the
 * shared file list when its back event arrives. Creating the object displays the screen, and the
 * instance serves only as that screen's listener.
 */
package org.ralsano.nokiafm;

import javax.microedition.lcdui.Display;

import unnamed.EventListener;
import unnamed.InfoScreen;

public final class AboutForm
		implements EventListener
{
	public AboutForm() {
		InfoScreen info = new InfoScreen("О программе");
		info.addLine("Приложение для телефонов S40 с полным доступом к файловой системе с Java-приложений. "
				+ "Будьте осторожны, файловый менеджер может удалить ваши стандартные приложения "
				+ "(естественно с вашего разрешения). Приложения распространяется как есть. "
				+ "За ваш телефон отвечаете только вы.");
		info.addLine("Разработчик: Example Dev");
		info.addLine("Сайт разработчика: fm-dev.example");
		info.addLine("2014 год");
		info.setListener(this);
		info.setBackLabel("Назад");
		Display.getDisplay(MainFM.midlet).setCurrent(info);
	}

	public final void onEvent(int component, int event, Object data) {
		// Only this one component and event pair is handled. Any other event is ignored and the
		// info screen stays current.
		if ((component == -7) && (event == 3)) {
			Display.getDisplay(MainFM.midlet).setCurrent(
					FileBrowser.fileList);
		}
	}
}
