/*
 * Registers seed readers that fill the shared store with releases, pictures and home totals, then
 * three routes reading it: the first picture of the requested useType, an md5 check against the
 * stored release of currentVersion, and a home page of totals, featured loans and useType "1"
 * pictures.
 */
package stubserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Launch paths: splash picture, package integrity check, home page data; seed sections
 * [releases], [pics], [home].
 */
class LaunchPaths {

	static void register(StubServer s) {
		s.seedSection("releases", f -> {
			Store.Release r = new Store.Release();
			r.version = f.get("version");
			r.verId = f.get("verId");
			r.md5 = f.get("md5") == null ? null : f.get("md5").toLowerCase();
			r.url = f.get("url");
			r.description = f.get("description");
			if (f.get("state") != null) {
				r.state = f.get("state");
			}
			r.packSize = f.get("packSize");
			s.store.releases.put(r.version, r);
		});
		s.seedSection("pics", f -> {
			Store.Pic p = new Store.Pic();
			p.useType = f.get("useType");
			p.title = f.get("title");
			p.file = f.get("file");
			p.color = f.get("color");
			p.goUrl = f.get("goUrl");
			s.store.pics.add(p);
		});
		s.seedSection("home", f -> {
			if (f.get("totalDealMoney") != null) {
				s.store.totalDealMoney = f.get("totalDealMoney");
			}
			if (f.get("profit") != null) {
				s.store.totalProfit = f.get("profit");
			}
		});

		s.route("service/more/getPic", LaunchPaths::getPic);
		s.route("service/more/isVersion", LaunchPaths::isVersion);
		s.route("service/more/index", LaunchPaths::index);
	}

	static Map<String, Object> picVo(Request q, Store.Pic p, String pixel) {
		Map<String, Object> m = new LinkedHashMap<String, Object>();
		m.put("picUrl", q.base + "img/" + p.file + ".png");
		m.put("picGoUrl", p.goUrl);
		m.put("picPixel", pixel);
		m.put("picTitle", p.title);
		return m;
	}

	/** The launch picture (useType "0") for the screen size sent. */
	static Object getPic(Request q) {
		String type = q.p("useType") == null ? "0" : q.p("useType");
		for (Store.Pic p : q.store.pics) {
			if (type.equals(p.useType)) {
				return Reply.ok(picVo(q, p, q.p("width") + "*" + q.p("height")));
			}
		}
		return Reply.fail("暂无启动图片");
	}

	/**
	 * Integrity check: body "0" when md5 is the one of the released package of currentVersion;
	 * else the download page address, with a message.
	 */
	static Object isVersion(Request q) {
		Store.Release r = q.p("currentVersion") == null ? null : q.store.releases.get(q.p("currentVersion"));
		String md5 = q.p("md5");
		if (r != null && r.md5 != null && md5 != null && r.md5.equalsIgnoreCase(md5)) {
			return Reply.ok("0");
		}
		Store.Release newest = q.store.newestRelease();
		String url = r != null && r.url != null ? r.url : newest != null ? newest.url : null;
		return Reply.ok("您使用的不是官方发布的安装包，为了您的资金安全，请前往下载页面下载正式版本。", url);
	}

	/** Home page: totals, featured loans, carousel pictures (useType "1"). */
	static Object index(Request q) {
		List<Object> pics = new ArrayList<Object>();
		for (Store.Pic p : q.store.pics) {
			if ("1".equals(p.useType)) {
				pics.add(picVo(q, p, null));
			}
		}
		String[] totals = q.store.homeTotals.get();
		Map<String, Object> body = new LinkedHashMap<String, Object>();
		body.put("totalDealMoney", totals[0]);
		body.put("profit", totals[1]);
		body.put("itemList", q.store.homeLoans.get());
		body.put("picList", pics);
		return Reply.ok(body);
	}
}
