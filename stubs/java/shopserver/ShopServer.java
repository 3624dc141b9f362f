package shopserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

/**
 * STAND-IN for the company's shop server, which can't be had here. It answers by path, whatever
 * host the app names (runs point http.proxyHost/http.proxyPort at it), from the records of
 * stubs/shop.xml and what the app posts to it, kept in memory. Feeds are computed from those
 * records and the query; photos are the small PNGs of stubs/media. Orders are stored unpaid:
 * nothing here pays.
 *
 * Standalone: java stubs/java/shopserver/ShopServer.java [port] (from the project's root).
 */
public class ShopServer {

	static final int PAGE = 6;
	static final String MEDIA = "http://www.shop.example/media/";

	final File dir;
	final HttpServer server;
	final Map<String, List<Map<String, String>>> records = new HashMap<>();
	/** Every request served, as "METHOD path?query", oldest first. */
	public final List<String> requests = Collections.synchronizedList(new ArrayList<String>());

	/** Starts on a free loopback port (port 0) or the given one, with the records of dir/shop.xml. */
	public static ShopServer start(File dir, int port) throws Exception {
		return new ShopServer(dir, port);
	}

	public static void main(String[] args) throws Exception {
		ShopServer shop = start(new File("stubs"), args.length > 0 ? Integer.parseInt(args[0]) : 8080);
		System.out.println("shop server stand-in on 127.0.0.1:" + shop.port()
				+ " (run the app with -Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=" + shop.port() + ")");
	}

	ShopServer(File dir, int port) throws Exception {
		this.dir = dir;
		Element root = DocumentBuilderFactory.newInstance().newDocumentBuilder()
				.parse(new File(dir, "shop.xml")).getDocumentElement();
		for (Node n = root.getFirstChild(); n != null; n = n.getNextSibling()) {
			if (n instanceof Element) {
				Map<String, String> record = new LinkedHashMap<>();
				NamedNodeMap attributes = n.getAttributes();
				for (int i = 0; i < attributes.getLength(); i++) {
					record.put(attributes.item(i).getNodeName(), attributes.item(i).getNodeValue());
				}
				records(n.getNodeName()).add(record);
			}
		}
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.setExecutor(Executors.newCachedThreadPool());
		server.createContext("/", this::serve);
		server.start();
	}

	public int port() {
		return server.getAddress().getPort();
	}

	public void stop() {
		server.stop(0);
	}

	/** The stored records of one kind (company, product, chat, member, order, ...). */
	public synchronized List<Map<String, String>> records(String kind) {
		return records.computeIfAbsent(kind, k -> new ArrayList<>());
	}

	private void serve(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath();
		String query = exchange.getRequestURI().getRawQuery();
		requests.add(exchange.getRequestMethod() + " " + path + (query == null ? "" : "?" + query));
		Map<String, String> q = new HashMap<>();
		parse(query, q);
		parse(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), q);
		int status = 200;
		byte[] body;
		String type = "text/xml; charset=utf-8";
		try {
			if (path.startsWith("/media/") && path.matches("/media/[A-Za-z0-9_-]+\\.png")) {
				File photo = new File(dir, path.substring(1));
				if (!photo.isFile()) {
					throw new Refused(404, "no such photo");
				}
				body = Files.readAllBytes(photo.toPath());
				type = "image/png";
			} else {
				body = answer(path.substring(path.lastIndexOf('/') + 1), q).getBytes(StandardCharsets.UTF_8);
			}
		} catch (Refused e) {
			status = e.status;
			body = e.getMessage().getBytes(StandardCharsets.UTF_8);
			type = "text/plain; charset=utf-8";
		}
		exchange.getResponseHeaders().set("Content-Type", type);
		exchange.sendResponseHeaders(status, body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}

	private synchronized String answer(String name, Map<String, String> q) throws Refused {
		String company = q.getOrDefault("companyid", "");
		switch (name) {
		case "company_info_xml.php":
			return feed(where("company", "companyid", company), "user_id", "info_company_name", "info_about_us",
					"info_office_hour", "info_google_map", "contact_address", "contact_tel1", "contact_tel2",
					"contact_fax1", "contact_fax2", "contact_email", "contact_MSN", "contact_QQ", "contact_web",
					"contact_facebook", "contact_twitter", "contact_sina_weibo", "contact_qq_weibo");
		case "company_customer_chat_xml.php":
			return feed(where("chat", "companyid", company), "user_id", "client_name", "content", "TIMESTAMP");
		case "company_products_catalog_list_xml.php":
			return feed(where("category", "companyid", company), "user_id", "cat_id", "level", "parent_cat_id",
					"cat_name", "cat_desc", "group");
		case "company_products_list_xml.php":
			return products(company, q.getOrDefault("cid", "x_new"), number(q.get("index"), 1));
		case "company_products_detail_xml.php":
			return feed(photos(where(where("product", "companyid", company), "productid", q.get("itemid"))),
					"productid", "productname", "productdesc", "productphoto", "productphoto_org", "cat_id",
					"product_tag_new", "product_price", "product_currency", "product_quantity", "TIMESTAMP");
		case "product_customer_reply_xml.php":
			return feed(where("reply", "productid", q.getOrDefault("productid", "")), "user_id", "client_name",
					"content", "TIMESTAMP");
		case "company_news_xml.php":
			return feed(withPhoto(where("news", "companyid", company), "media_filename"), "user_id", "news_topic",
					"news_content", "manual_timestamp", "media_filename");
		case "company_facebook_wall_xml.php":
			List<Map<String, String>> posts = withPhoto(where("post", "companyid", company), "post_picture");
			for (Map<String, String> post : posts) {
				post.put("post_picture_large", post.get("post_picture"));
				post.put("post_comment_count", String.valueOf(where("comment", "object_id", post.get("object_id")).size()));
			}
			return feed(posts, "user_id", "post_topic", "post_message", "post_picture", "post_picture_large",
					"post_picture_link", "post_like_count", "post_comment_count", "post_time", "object_id", "next_page");
		case "company_facebook_reply_comment_xml.php":
			return feed(withPhoto(where("comment", "object_id", q.getOrDefault("object_id", "")), "user_image"),
					"user_id", "post_message", "user_name", "fb_user_id", "user_image", "post_like_count", "post_time");
		case "sh_mem_login_check_xml.php":
			List<Map<String, String>> found = where(where(where("member", "companyid", company),
					"email", q.getOrDefault("login_email", "")), "password", q.getOrDefault("login_password", ""));
			if (found.isEmpty()) {
				return feed(List.of(Map.of("login_valid", "NO")), "login_valid");
			}
			found.get(0).put("login_valid", "YES");
			return feed(found, "login_valid", "companyid", "mem_id", "email", "auth_code", "first_name", "last_name",
					"company", "shipping_address", "post_code", "city", "shipping_country_id", "tel_number", "fax_number");
		case "sh_mem_info_xml.php":
			List<Map<String, String>> member = where(where("member", "companyid", company), "mem_id", q.get("mem_id"));
			for (Map<String, String> m : member) {
				m.put("full_name", m.get("first_name") + " " + m.get("last_name"));
			}
			return feed(member, "companyid", "mem_id", "first_name", "last_name", "full_name", "company", "email",
					"shipping_address", "post_code", "city", "shipping_country_id", "tel_number", "fax_number", "TIMESTAMP");
		case "sh_mem_trans_history_short.php":
			List<Map<String, String>> orders = where(where("order", "companyid", company), "mem_id", q.get("mem_id"));
			orders.sort((a, b) -> Long.compare(Long.parseLong(b.get("order_TIMESTAMP")), Long.parseLong(a.get("order_TIMESTAMP"))));
			int length = number(q.get("length"), 10);
			List<Map<String, String>> page = page(orders, number(q.get("index"), 1), length);
			for (Map<String, String> order : page) {
				order.put("total_record", String.valueOf(orders.size()));
			}
			return feed(page, "companyid", "mem_id", "sh_trans_id", "trans_name", "trans_type", "trans_product_name",
					"trans_product_count", "trans_fee_currency", "trans_fee_total", "trans_fee_pay_type",
					"order_TIMESTAMP", "total_record");
		case "company_customer_chat_add.php":
			records("chat").add(message(q, "companyid", company));
			return "OK";
		case "product_customer_reply_add.php":
			if (where("product", "productid", q.getOrDefault("productid", "")).isEmpty()) {
				throw new Refused(404, "no such product");
			}
			records("reply").add(message(q, "productid", q.get("productid")));
			return "OK";
		case "sh_members_register.php":
			return register(company, q);
		case "sh_cart_submit.php":
			return submitCart(company, q);
		default:
			throw new Refused(404, "no such page: " + name);
		}
	}

	/** Page index (from 1) of the category's products, newest first, each with next_index. */
	private String products(String company, String cid, int index) {
		List<Map<String, String>> all = where("product", "companyid", company);
		boolean named = !where("category", "cat_id", cid).isEmpty() && !"x_new".equals(cid);
		List<Map<String, String>> chosen = new ArrayList<>();
		for (Map<String, String> product : all) {
			if (!named || cid.equals(product.get("cat_id"))
					|| cid.equals(first(where("category", "cat_id", product.get("cat_id"))).get("parent_cat_id"))) {
				chosen.add(product);
			}
		}
		chosen.sort((a, b) -> b.get("TIMESTAMP").compareTo(a.get("TIMESTAMP")));
		List<Map<String, String>> page = photos(page(chosen, index, PAGE));
		for (Map<String, String> product : page) {
			String desc = product.get("productdesc");
			product.put("productdesc", desc.length() > 40 ? desc.substring(0, 40) : desc);
			product.put("productdesc_more", desc.length() > 40 ? "1" : "0");
			product.put("product_reply_num", String.valueOf(where("reply", "productid", product.get("productid")).size()));
			product.put("product_total_img_num", "1");
			product.put("product_price_real", product.get("product_price"));
			product.put("total_item_count", String.valueOf(chosen.size()));
			product.put("next_index", index * PAGE < chosen.size() ? String.valueOf(index + 1) : "0");
		}
		return feed(page, "user_id", "productid", "productname", "productdesc", "productphoto", "productphoto_org",
				"product_reply_num", "product_total_img_num", "product_price", "product_tag_new", "total_item_count",
				"product_price_real", "product_quantity", "productcurrency", "productdesc_more", "next_index");
	}

	/** Stores a new member; an e-mail the company already has, or a missing field, is refused. */
	private String register(String company, Map<String, String> q) throws Refused {
		String email = q.getOrDefault("signinemailaddress", "");
		if (email.isEmpty() || q.getOrDefault("signinpassword", "").isEmpty()) {
			throw new Refused(400, "e-mail and password are required");
		}
		if (!where(where("member", "companyid", company), "email", email).isEmpty()) {
			throw new Refused(409, "e-mail already registered");
		}
		Map<String, String> member = new LinkedHashMap<>();
		member.put("companyid", company);
		member.put("mem_id", String.valueOf(100 + records("member").size()));
		member.put("auth_code", UUID.randomUUID().toString().replace("-", ""));
		member.put("email", email);
		member.put("password", q.get("signinpassword"));
		member.put("first_name", q.getOrDefault("signinfirstname", ""));
		member.put("last_name", q.getOrDefault("signinlastname", ""));
		member.put("company", "");
		member.put("shipping_address", q.getOrDefault("signinshippingaddress", ""));
		member.put("post_code", q.getOrDefault("signinpostcode", ""));
		member.put("city", q.getOrDefault("signincity", ""));
		member.put("shipping_country_id", q.getOrDefault("signcountry", ""));
		member.put("tel_number", q.getOrDefault("signintelephonenumber", ""));
		member.put("fax_number", q.getOrDefault("signinfaxnumber", ""));
		member.put("TIMESTAMP", now());
		records("member").add(member);
		return "OK";
	}

	/**
	 * Checks the member's mem_id and auth_code, prices the basket (price times quantity), stores an
	 * unpaid order and answers the address of its payment page.
	 */
	private String submitCart(String company, Map<String, String> q) throws Refused {
		if (!"cart_submit_all".equals(q.get("action"))) {
			throw new Refused(400, "unknown action");
		}
		Map<String, String> login = first(objects(q.get("member")));
		List<Map<String, String>> member = where(where(where("member", "companyid", company),
				"mem_id", login.get("mem_id")), "auth_code", login.get("auth_code"));
		if (member.isEmpty() || login.get("auth_code") == null) {
			throw new Refused(403, "not logged in");
		}
		double total = 0;
		int count = 0;
		List<String> names = new ArrayList<>();
		for (Map<String, String> line : objects(q.get("allbasket"))) {
			List<Map<String, String>> product = where(where("product", "companyid", company), "productid", line.get("product_id"));
			int quantity = number(line.get("quantity"), 0);
			if (product.isEmpty() || quantity <= 0) {
				throw new Refused(400, "bad basket line");
			}
			total += Double.parseDouble(product.get(0).get("product_price")) * quantity;
			count += quantity;
			names.add(product.get(0).get("productname"));
		}
		if (names.isEmpty()) {
			throw new Refused(400, "empty basket");
		}
		Map<String, String> order = new LinkedHashMap<>();
		String id = String.valueOf(5000 + records("order").size());
		order.put("companyid", company);
		order.put("mem_id", login.get("mem_id"));
		order.put("sh_trans_id", id);
		order.put("trans_name", "Order " + id);
		order.put("trans_type", "Unpaid");
		order.put("trans_product_name", String.join(", ", names));
		order.put("trans_product_count", String.valueOf(count));
		order.put("trans_fee_currency", first(objects(q.get("currentcurrency"))).getOrDefault("to_currency", "HKD"));
		order.put("trans_fee_total", String.format("%.2f", total));
		order.put("trans_fee_pay_type", "");
		order.put("order_TIMESTAMP", String.valueOf(System.currentTimeMillis() / 1000));
		order.put("billing", q.getOrDefault("billing", ""));
		records("order").add(order);
		return "http://www.shop.example/appbuy/allapp/payment.php?order=" + id;
	}

	/** A posted chat message or product reply; a missing name or text is refused. */
	private Map<String, String> message(Map<String, String> q, String key, String value) throws Refused {
		if (q.getOrDefault("client_name", "").isEmpty() || q.getOrDefault("content", "").isEmpty()) {
			throw new Refused(400, "name and content are required");
		}
		Map<String, String> message = new LinkedHashMap<>();
		message.put(key, value);
		message.put("client_id", q.getOrDefault("client_id", ""));
		message.put("client_name", q.get("client_name"));
		message.put("content", q.get("content"));
		message.put("TIMESTAMP", now());
		return message;
	}

	/** Copies of the records of a kind whose field equals value. */
	private List<Map<String, String>> where(String kind, String field, String value) {
		return where(records(kind), field, value);
	}

	private static List<Map<String, String>> where(List<Map<String, String>> from, String field, String value) {
		List<Map<String, String>> found = new ArrayList<>();
		for (Map<String, String> record : from) {
			if (record.get(field) != null && record.get(field).equals(value)) {
				found.add(new LinkedHashMap<>(record));
			}
		}
		return found;
	}

	private static List<Map<String, String>> page(List<Map<String, String>> list, int index, int length) {
		int from = Math.min(list.size(), Math.max(0, (index - 1) * length));
		return new ArrayList<>(list.subList(from, Math.min(list.size(), from + length)));
	}

	private static List<Map<String, String>> photos(List<Map<String, String>> products) {
		for (Map<String, String> product : withPhoto(products, "productphoto")) {
			product.put("productphoto_org", product.get("productphoto"));
		}
		return products;
	}

	/** Puts the address of the record's photo under field. */
	private static List<Map<String, String>> withPhoto(List<Map<String, String>> list, String field) {
		for (Map<String, String> record : list) {
			record.put(field, MEDIA + record.get("photo"));
		}
		return list;
	}

	private static Map<String, String> first(List<Map<String, String>> list) {
		return list.isEmpty() ? new HashMap<>() : list.get(0);
	}

	/** The flat objects of a JSON text such as {"member":[{"mem_id":"7","auth_code":"x"}]}. */
	private static List<Map<String, String>> objects(String json) {
		List<Map<String, String>> objects = new ArrayList<>();
		Matcher object = Pattern.compile("\\{([^{}]*)\\}").matcher(json == null ? "" : json);
		while (object.find()) {
			Map<String, String> fields = new HashMap<>();
			Matcher field = Pattern.compile("\"([^\"]*)\"\\s*:\\s*\"([^\"]*)\"").matcher(object.group(1));
			while (field.find()) {
				fields.put(field.group(1), field.group(2));
			}
			objects.add(fields);
		}
		return objects;
	}

	private static String feed(List<Map<String, String>> items, String... fields) {
		StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<rss><channel>\n");
		for (Map<String, String> item : items) {
			xml.append("<item>");
			for (String field : fields) {
				xml.append('<').append(field).append('>').append(escape(item.getOrDefault(field, "")))
						.append("</").append(field).append('>');
			}
			xml.append("</item>\n");
		}
		return xml.append("</channel></rss>\n").toString();
	}

	private static String escape(String text) {
		return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}

	private static void parse(String form, Map<String, String> into) {
		if (form == null || form.isEmpty()) {
			return;
		}
		for (String pair : form.split("&")) {
			int eq = pair.indexOf('=');
			String key = eq < 0 ? pair : pair.substring(0, eq);
			into.put(URLDecoder.decode(key, StandardCharsets.UTF_8),
					eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
		}
	}

	private static int number(String text, int otherwise) {
		try {
			return Integer.parseInt(text);
		} catch (NumberFormatException e) {
			return otherwise;
		}
	}

	private static String now() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
	}

	static class Refused extends Exception {
		final int status;

		Refused(int status, String message) {
			super(message);
			this.status = status;
		}
	}
}
