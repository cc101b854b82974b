// Stand-in for the shop's web service: the stand-in shop server's cart routes (the logged-in
// user's cart: its lines and totals, quantities, delete) and the cart totals the checkout steps show.
package shop;

import java.util.Map;

import shop.Catalogue.Line;
import shop.Catalogue.Product;
import shop.Catalogue.User;
import shop.ShopServer.Request;
import shop.ShopServer.Xml;

final class CartRoutes {

	static void register(ShopServer s) {
		s.route("icart/display_cart", CartRoutes::display);
		s.route("icart/update_cart", CartRoutes::update);
		s.route("icart/delete_cart", CartRoutes::delete);
	}

	/**
	 * icart/display_cart: coupon_code "0" keeps the user's coupon, a catalogue code applies that
	 * coupon, any other code removes it; then the cart's lines and, with any, their totals.
	 */
	static void display(Request r, Xml x) {
		User u = r.user();
		String code = r.param("coupon_code");
		if (code != null && !code.equals("0"))
			u.coupon = r.cat.coupon(code.trim());
		products(r, x, u);
		if (!u.cart.isEmpty())
			totals(r, x, u, 0);
	}

	/** icart/update_cart: each <product> of the body sets its line's quantity. */
	static void update(Request r, Xml x) {
		User u = r.user();
		for (Map<String, String> p : r.records("product"))
			line(u, p.get("product_id"), p.get("attribute")).quantity = Integer.parseInt(p.get("quantity")
					.trim());
	}

	/** icart/delete_cart: removes the line of product pid with attribute attr. */
	static void delete(Request r, Xml x) {
		User u = r.user();
		u.cart.remove(line(u, r.param("pid"), r.param("attr")));
	}

	/** The user's line for a product id and an attribute as the app sends them back. */
	static Line line(User u, String productId, String attribute) {
		for (Line l : u.cart)
			if (String.valueOf(l.product.id).equals(productId.trim())
					&& attribute(l.attribute).equals(attribute(attribute)))
				return l;
		throw ShopServer.fail("No such item in the cart");
	}

	/** An attribute as compared: trimmed, with none and "null" both empty. */
	static String attribute(String a) {
		return a == null || a.trim().equals("null") ? "" : a.trim();
	}

	/** One <product> a line, with the tags the cart, AddToCartActivity and checkout step 1 read. */
	static void products(Request r, Xml x, User u) {
		for (Line l : u.cart) {
			Product p = l.product;
			double unit = p.unitPrice(l.attribute);
			String image = r.image(p.images.get(0));
			x.open("product").tags("product_id", p.id, "quantity", l.quantity, "product_name", p.name,
					"product_price", price(r, unit), "subtotal", price(r, unit * l.quantity), "product_stock", p.stock,
					"gross_price", price(r, Catalogue.round(unit * (1 + p.tax))),
					"product_full_image", image, "product_thumb_image", image, "product_description", l.attribute)
					.close("product");
		}
	}

	/**
	 * The cart's totals with a shipping fee, as one <total_amount> in x (pass a new Xml when only the
	 * numbers are wanted): the net subtotal, the tax on it, the user's coupon taken off the subtotal,
	 * the fee, and their total. Returns {subtotal, tax, discount, shippingFee, total}.
	 */
	static double[] totals(Request r, Xml x, User u, double shippingFee) {
		double subtotal = 0, tax = 0;
		for (Line l : u.cart) {
			double amount = Catalogue.round(l.product.unitPrice(l.attribute) * l.quantity);
			subtotal += amount;
			tax += amount * l.product.tax;
		}
		subtotal = Catalogue.round(subtotal);
		tax = Catalogue.round(tax);
		double discount = u.coupon == null ? 0 : u.coupon.discount(subtotal);
		double total = Catalogue.round(subtotal + tax - discount + shippingFee);
		x.open("total_amount").tags("c_display", u.coupon == null ? null : u.coupon.code,
				"subtotal_price", price(r, subtotal), "subtotal_price_float", ShopServer.money(subtotal),
				"total_tax", price(r, tax), "total_tax_float", ShopServer.money(tax),
				"coupon_discount", price(r, discount), "shipping_fee", price(r, shippingFee),
				"shipping_fee_float", ShopServer.money(shippingFee), "total_price", price(r, total),
				"total_price_float", ShopServer.money(total)).close("total_amount");
		return new double[] { subtotal, tax, discount, shippingFee, total };
	}

	/** An amount with the shop's currency: "$12.50". */
	static String price(Request r, double d) {
		return r.cat.currency() + ShopServer.money(d);
	}
}
