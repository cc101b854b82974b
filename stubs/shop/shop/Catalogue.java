// Stand-in for the shop's web service: the catalogue model of the stand-in shop server, loaded from
// catalogue.xml, with the users' in-memory state (cart, addresses, orders, wish lists).
package shop;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/** The shop's data: config, category tree, products, users, countries, shipping, payment, coupons. */
public class Catalogue {

	public final Map<String, String> config = new LinkedHashMap<>();
	/** name, address, image, paypal_recipient */
	public final Map<String, String> vendor = new LinkedHashMap<>();
	/** The top-level categories, in file order. */
	public final List<Category> categories = new ArrayList<>();
	public final Map<Integer, Category> categoryById = new LinkedHashMap<>();
	public final Map<Integer, Product> products = new LinkedHashMap<>();
	public final List<User> users = new ArrayList<>();
	/** The address form's fields, in order. */
	public final List<Field> fields = new ArrayList<>();
	public final List<Country> countries = new ArrayList<>();
	public final List<Shipping> shippings = new ArrayList<>();
	public final List<Payment> payments = new ArrayList<>();
	public final List<Coupon> coupons = new ArrayList<>();
	/** Every image name the catalogue uses; the server serves only these. */
	public final Set<String> images = new HashSet<>();
	private final AtomicInteger ids = new AtomicInteger(100);

	/** A fresh id for new orders, wish lists, addresses. */
	public int nextId() {
		return ids.getAndIncrement();
	}

	public String currency() {
		return config.get("currency_symbol");
	}

	public Product product(int id) {
		return products.get(id);
	}

	public Category category(int id) {
		return categoryById.get(id);
	}

	public User user(String name) {
		return users.stream().filter(u -> u.name.equals(name)).findFirst().orElse(null);
	}

	public Coupon coupon(String code) {
		return coupons.stream().filter(c -> c.code.equalsIgnoreCase(code)).findFirst().orElse(null);
	}

	public Country country(String id) {
		return countries.stream().filter(c -> c.id.equals(id)).findFirst().orElse(null);
	}

	public Shipping shipping(String id) {
		return shippings.stream().filter(s -> s.id.equals(id)).findFirst().orElse(null);
	}

	public Payment payment(String id) {
		return payments.stream().filter(p -> p.id.equals(id)).findFirst().orElse(null);
	}

	public static class Category {
		public int id;
		public String name, description, image;
		public Category parent;
		public final List<Category> children = new ArrayList<>();
		public final List<Product> products = new ArrayList<>();
	}

	public static class Product {
		public int id;
		public String name, sku, description;
		/** Net price, discount amount off it, tax as a fraction (0.10 = 10%). */
		public double price, discount, tax;
		public int stock;
		public boolean featured;
		public Category category;
		/** Image names; the first is the thumbnail and the full image. */
		public final List<String> images = new ArrayList<>();
		public final List<Attribute> attributes = new ArrayList<>();
		public final List<Product> related = new ArrayList<>();
		public final List<ProductType> types = new ArrayList<>();
		public final List<Review> reviews = new ArrayList<>();

		/** Price a customer pays for one, without properties: (price - discount) plus tax. */
		public double gross() {
			return round((price - discount) * (1 + tax));
		}

		/** Net unit price with the chosen properties ("Size:L;Colour:Grey") applied by their operands. */
		public double unitPrice(String chosen) {
			Map<String, String> pick = new HashMap<>();
			for (String part : chosen == null ? new String[0] : chosen.split(";")) {
				int c = part.indexOf(':');
				if (c > 0)
					pick.put(part.substring(0, c).trim(), part.substring(c + 1).trim());
			}
			double p = price - discount;
			for (Attribute a : attributes)
				for (Property q : a.properties)
					if (q.name.equals(pick.get(a.title)))
						p = q.operand.equals("+") ? p + q.price : q.operand.equals("-") ? p - q.price
								: q.operand.equals("*") ? p * q.price : p;
			return round(p);
		}

		/** The reviews' average rating, rounded; 0 without reviews. */
		public int rating() {
			return (int) Math.round(reviews.stream().mapToInt(r -> r.rating).average().orElse(0));
		}
	}

	public static class Attribute {
		public String title;
		public final List<Property> properties = new ArrayList<>();
	}

	public static class Property {
		public String name, operand;
		public double price;
	}

	public static class ProductType {
		public String name;
		public final List<Parameter> parameters = new ArrayList<>();
	}

	public static class Parameter {
		public String label, value, description;
	}

	public static class Review {
		public String user, text, date;
		public int rating;
	}

	public static class User {
		public String id, name, password, email;
		/** Address fields by the form's titles, plus "infoid"; billing is null until one is saved. */
		public Map<String, String> billing;
		public final List<Map<String, String>> shipTo = new ArrayList<>();
		public final List<Line> cart = new ArrayList<>();
		public Coupon coupon;
		public final List<Order> orders = new ArrayList<>();
		public final List<WishList> wishLists = new ArrayList<>();
	}

	/** A product with its chosen properties ("Size:L") and a quantity: a cart, order or wish-list line. */
	public static class Line {
		public Product product;
		public String attribute;
		public int quantity;

		public Line(Product product, String attribute, int quantity) {
			this.product = product;
			this.attribute = attribute;
			this.quantity = quantity;
		}
	}

	public static class Order {
		public int id;
		public String number, date, status, note, transactionId;
		public final List<Line> lines = new ArrayList<>();
		public Map<String, String> billTo, shipTo;
		public Shipping shipping;
		public Payment payment;
		public double subtotal, tax, discount, shippingFee, total;
	}

	public static class WishList {
		public int id;
		public String name;
		public final List<Line> items = new ArrayList<>();
	}

	public static class Field {
		public String title, name, type;
		public boolean required;
	}

	public static class Country {
		public String id, name;
		/** State code to name, in file order. */
		public final Map<String, String> states = new LinkedHashMap<>();
	}

	public static class Shipping {
		public String id, name;
		public double rate;
	}

	public static class Payment {
		public String id, name;
		public boolean creditcard;
	}

	public static class Coupon {
		public String code;
		public boolean percent;
		public double value;

		/** The amount this coupon takes off a subtotal. */
		public double discount(double subtotal) {
			return round(percent ? subtotal * value / 100 : Math.min(value, subtotal));
		}
	}

	public static double round(double d) {
		return Math.round(d * 100) / 100.0;
	}

	/** Reads catalogue.xml. */
	public static Catalogue load(InputStream in) {
		try (in) {
			Catalogue c = new Catalogue();
			Map<Product, String> related = new HashMap<>();
			for (Element e : children(DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in)
					.getDocumentElement())) {
				switch (e.getTagName()) {
				case "config" -> c.config.putAll(attrs(e));
				case "vendor" -> {
					c.vendor.putAll(attrs(e));
					c.images.add(e.getAttribute("image"));
				}
				case "category" -> c.categories.add(c.category(e, null, related));
				case "user" -> c.users.add(user(e));
				case "field" -> {
					Field f = new Field();
					f.title = e.getAttribute("title");
					f.name = e.getAttribute("name");
					f.type = e.getAttribute("type");
					f.required = e.getAttribute("required").equals("1");
					c.fields.add(f);
				}
				case "country" -> {
					Country k = new Country();
					k.id = e.getAttribute("id");
					k.name = e.getAttribute("name");
					for (Element s : children(e))
						k.states.put(s.getAttribute("code"), s.getAttribute("name"));
					c.countries.add(k);
				}
				case "shipping" -> {
					Shipping s = new Shipping();
					s.id = e.getAttribute("id");
					s.name = e.getAttribute("name");
					s.rate = num(e, "rate");
					c.shippings.add(s);
				}
				case "payment" -> {
					Payment p = new Payment();
					p.id = e.getAttribute("id");
					p.name = e.getAttribute("name");
					p.creditcard = e.getAttribute("creditcard").equals("1");
					c.payments.add(p);
				}
				case "coupon" -> {
					Coupon k = new Coupon();
					k.code = e.getAttribute("code");
					k.percent = e.getAttribute("percent").equals("1");
					k.value = num(e, "value");
					c.coupons.add(k);
				}
				default -> throw new IllegalArgumentException("catalogue: unknown element " + e.getTagName());
				}
			}
			related.forEach((p, ids) -> {
				for (String id : ids.split(","))
					if (!id.isBlank())
						p.related.add(c.product(Integer.parseInt(id.trim())));
			});
			return c;
		} catch (Exception e) {
			throw new IllegalStateException("catalogue.xml: " + e, e);
		}
	}

	private Category category(Element e, Category parent, Map<Product, String> related) {
		Category k = new Category();
		k.id = Integer.parseInt(e.getAttribute("id"));
		k.name = e.getAttribute("name");
		k.description = e.getAttribute("description");
		k.image = e.getAttribute("image");
		k.parent = parent;
		images.add(k.image);
		categoryById.put(k.id, k);
		for (Element x : children(e)) {
			if (x.getTagName().equals("category"))
				k.children.add(category(x, k, related));
			else
				k.products.add(product(x, k, related));
		}
		return k;
	}

	private Product product(Element e, Category category, Map<Product, String> related) {
		Product p = new Product();
		p.id = Integer.parseInt(e.getAttribute("id"));
		p.name = e.getAttribute("name");
		p.sku = e.getAttribute("sku");
		p.description = e.getAttribute("description");
		p.price = num(e, "price");
		p.discount = num(e, "discount");
		p.tax = num(e, "tax");
		p.stock = (int) num(e, "stock");
		p.featured = e.getAttribute("featured").equals("1");
		p.category = category;
		for (String name : e.getAttribute("images").split(","))
			p.images.add(name.trim());
		images.addAll(p.images);
		related.put(p, e.getAttribute("related"));
		for (Element x : children(e)) {
			switch (x.getTagName()) {
			case "attribute" -> {
				Attribute a = new Attribute();
				a.title = x.getAttribute("title");
				for (Element y : children(x)) {
					Property q = new Property();
					q.name = y.getAttribute("name");
					q.price = num(y, "price");
					q.operand = y.getAttribute("operand");
					a.properties.add(q);
				}
				p.attributes.add(a);
			}
			case "type" -> {
				ProductType t = new ProductType();
				t.name = x.getAttribute("name");
				for (Element y : children(x)) {
					Parameter q = new Parameter();
					q.label = y.getAttribute("label");
					q.value = y.getAttribute("value");
					q.description = y.getAttribute("description");
					t.parameters.add(q);
				}
				p.types.add(t);
			}
			case "review" -> {
				Review r = new Review();
				r.user = x.getAttribute("user");
				r.rating = (int) num(x, "rating");
				r.date = x.getAttribute("date");
				r.text = x.getTextContent().trim();
				p.reviews.add(r);
			}
			default -> throw new IllegalArgumentException("catalogue: unknown element " + x.getTagName());
			}
		}
		products.put(p.id, p);
		return p;
	}

	private static User user(Element e) {
		User u = new User();
		u.id = e.getAttribute("id");
		u.name = e.getAttribute("name");
		u.password = e.getAttribute("password");
		u.email = e.getAttribute("email");
		for (Element x : children(e)) {
			if (x.getTagName().equals("billing"))
				u.billing = attrs(x);
			else
				u.shipTo.add(attrs(x));
		}
		return u;
	}

	private static List<Element> children(Element e) {
		List<Element> list = new ArrayList<>();
		for (Node n = e.getFirstChild(); n != null; n = n.getNextSibling())
			if (n instanceof Element)
				list.add((Element) n);
		return list;
	}

	private static Map<String, String> attrs(Element e) {
		Map<String, String> m = new LinkedHashMap<>();
		for (int i = 0; i < e.getAttributes().getLength(); i++)
			m.put(e.getAttributes().item(i).getNodeName(), e.getAttributes().item(i).getNodeValue());
		return m;
	}

	private static double num(Element e, String name) {
		String v = e.getAttribute(name);
		return v.isEmpty() ? 0 : Double.parseDouble(v);
	}
}
