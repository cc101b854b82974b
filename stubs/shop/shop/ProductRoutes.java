// Stand-in for the shop's web service: the stand-in shop server's product routes (a product's
// whole detail, adding to the cart, adding a review).
package shop;

import java.time.LocalDate;
import java.util.Map;

import shop.Catalogue.Attribute;
import shop.Catalogue.Line;
import shop.Catalogue.Parameter;
import shop.Catalogue.Product;
import shop.Catalogue.ProductType;
import shop.Catalogue.Property;
import shop.Catalogue.Review;
import shop.Catalogue.User;
import shop.ShopServer.Request;
import shop.ShopServer.Xml;

final class ProductRoutes {

	static void register(ShopServer s) {
		s.route("product/getproductdetail", ProductRoutes::detail);
		s.route("icart/addCart", ProductRoutes::addCart);
		s.route("product/addreview", ProductRoutes::addReview);
	}

	/**
	 * product/getproductdetail (pid): one <product>, its own values first, then its images, related
	 * products, attributes with their properties, types with their parameters, sub products (none
	 * here) and reviews. The app runs Uri.decode on most texts, so a % in them goes as %25.
	 */
	static void detail(Request r, Xml x) {
		Product p = product(r, r.param("pid"));
		String currency = r.cat.currency(), thumb = r.image(p.images.get(0));
		x.open("product").tags("product_id", p.id, "product_name", enc(p.name), "product_full_image", thumb,
				"product_desc", enc(p.description), "product_sku", enc(p.sku), "product_thumb_image", thumb,
				"gross_price", enc(currency + ShopServer.money(p.gross())),
				"price", ShopServer.money(p.price - p.discount), "discount_amount", ShopServer.money(p.discount),
				"tax_rate", Math.round(p.tax * 100) + "%25", "after_tax_amount", ShopServer.money(p.gross()),
				"currency", enc(currency), "category_id", p.category.id, "no_sub_pro", 0,
				"product_stock", p.stock, "min_purchase", 1, "max_purchase", p.stock);
		x.open("product_images");
		for (int i = 0; i < p.images.size(); i++)
			x.open("image").tags("image_id", i + 1, "product_image", r.image(p.images.get(i))).close("image");
		x.close("product_images").open("related_product");
		for (Product q : p.related)
			x.open("product1").tags("id", q.id, "name", enc(q.name), "image_thumb", r.image(q.images.get(0)))
					.close("product1");
		x.close("related_product").open("attributes");
		for (Attribute a : p.attributes) {
			x.open("attribute").tag("title", enc(a.title));
			for (Property q : a.properties)
				x.open("property").tags("name", enc(q.name), "amount", ShopServer.money(q.price), "operand",
						q.operand, "value", ShopServer.money(q.price)).close("property");
			x.close("attribute");
		}
		x.close("attributes").open("product_types");
		for (ProductType t : p.types) {
			x.open("product_type").tags("product_type_name", enc(t.name), "product_type_count_params",
					t.parameters.size());
			for (Parameter q : t.parameters)
				x.open("parameters").tags("parameter_description", enc(q.description), "parameter_label",
						enc(q.label), "parameter_value", enc(q.value)).close("parameters");
			x.close("product_type");
		}
		x.close("product_types").tag("subproducts", null).open("reviews");
		for (Review v : p.reviews)
			x.open("review").tags("create_date", v.date, "review_content", enc(v.text), "rating", v.rating,
					"username", enc(v.user)).close("review");
		x.close("reviews").close("product");
	}

	/**
	 * icart/addCart: each <cart> of the body (product_id, quantity, attribute) goes into the user's
	 * cart, added to the line of the same product and attribute (compared as the cart routes do)
	 * where there is one.
	 */
	static void addCart(Request r, Xml x) {
		User u = r.user();
		for (Map<String, String> item : r.records("cart")) {
			Product p = product(r, item.get("product_id"));
			int quantity = Integer.parseInt(item.get("quantity").trim());
			String attribute = item.getOrDefault("attribute", "");
			Line line = u.cart.stream().filter(l -> l.product == p
					&& CartRoutes.attribute(l.attribute).equals(CartRoutes.attribute(attribute))).findFirst().orElse(null);
			if (line != null)
				line.quantity += quantity;
			else
				u.cart.add(new Line(p, attribute, quantity));
		}
	}

	/** product/addreview: the user's review of a product (description, user_rating); one per user. */
	static void addReview(Request r, Xml x) {
		User u = r.user();
		Product p = product(r, r.param("product_id"));
		if (p.reviews.stream().anyMatch(v -> v.user.equals(u.name)))
			throw ShopServer.fail("You already have written a review for this product");
		Review v = new Review();
		v.user = u.name;
		v.text = r.param("description");
		v.rating = Integer.parseInt(r.param("user_rating").trim());
		v.date = LocalDate.now().toString();
		p.reviews.add(v);
	}

	private static Product product(Request r, String id) {
		Product p = id == null || !id.trim().matches("\\d+") ? null : r.cat.product(Integer.parseInt(id.trim()));
		if (p == null)
			throw ShopServer.fail("No such product: " + id);
		return p;
	}

	/** Text the app passes through Uri.decode: a literal % goes as %25. */
	private static String enc(String s) {
		return s.replace("%", "%25");
	}
}
