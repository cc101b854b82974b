// Stand-in for the shop's web service: the stand-in shop server's checkout routes after step 1 (the
// shipping methods, the payment methods, the order review) and the order confirmation, which makes
// an order of the session user's cart and keeps it on the user.
package shop;

import static shop.ShopServer.money;

import java.time.LocalDate;
import java.util.Map;
import java.util.Objects;

import shop.Catalogue.Field;
import shop.Catalogue.Line;
import shop.Catalogue.Order;
import shop.Catalogue.Payment;
import shop.Catalogue.Shipping;
import shop.Catalogue.User;
import shop.ShopServer.Request;
import shop.ShopServer.Xml;

final class OrderRoutes {

	static void register(ShopServer s) {
		s.route("checkout_step2/displayShipMethod", OrderRoutes::shipMethods);
		s.route("checkout_step3/step3", OrderRoutes::paymentMethods);
		s.route("checkout_step4/step4", OrderRoutes::review);
		s.route("checkout_step4/confirm", OrderRoutes::confirm);
	}

	/** checkout_step2/displayShipMethod (ship_to_info_id): the cart, its totals and the shop's methods. */
	static void shipMethods(Request r, Xml x) {
		order(r, x, null);
		x.open("shipping_methods").tag("ship_to_info_id", r.param("ship_to_info_id"));
		for (Shipping s : r.cat.shippings)
			x.open("shipping_method").tags("shipper", shipper(r, s), "shipping_rate_id", s.id).close("shipping_method");
		x.close("shipping_methods");
	}

	/** checkout_step3/step3 (ship_to_info_id, shipping_rate_id): the totals, the PayPal recipient, the payment methods. */
	static void paymentMethods(Request r, Xml x) {
		order(r, x, shipping(r));
		x.open("paypal_new_api").tag("recipient", r.cat.vendor.get("paypal_recipient")).close("paypal_new_api");
		x.open("payment_methods");
		for (Payment p : r.cat.payments)
			x.open("payment_method").tags("payment_method_id", p.id, "is_creditcard", p.creditcard ? 1 : 0,
					"payment_method_name", p.name).close("payment_method");
		x.close("payment_methods");
	}

	/** checkout_step4/step4 (the three ids): the order to confirm. */
	static void review(Request r, Xml x) {
		Order o = order(r, x, shipping(r));
		x.tags("shipping_address", CheckoutRoutes.text(r.cat, o.shipTo), "shipping_method", shipper(r, o.shipping),
				"payment_method", payment(r).name, "note_lbl", "Note");
	}

	/** checkout_step4/confirm (raw XML body): makes the order, empties the cart, replies its detail. */
	static void confirm(Request r, Xml x) {
		Order o = order(r, new Xml(), shipping(r));
		o.payment = payment(r);
		User u = r.user();
		o.id = r.cat.nextId();
		o.number = String.format("%05d", o.id);
		o.date = LocalDate.now().toString();
		o.note = r.param("customer_note");
		o.transactionId = Objects.toString(r.param("transactionID"), "");
		o.status = o.transactionId.isEmpty() ? "Pending" : "Confirmed";
		o.billTo = u.billing;
		u.orders.add(o);
		u.cart.clear();
		u.coupon = null;
		detail(r, x, o);
	}

	/**
	 * An order of the user's cart to the ship_to_info_id address with the method (none yet: no
	 * fee), priced by the cart's totals; its lines and totals go into x as the checkout screens read them.
	 */
	static Order order(Request r, Xml x, Shipping shipping) {
		User u = r.user();
		if (u.cart.isEmpty())
			throw ShopServer.fail("Your cart is empty");
		Order o = new Order();
		for (Map<String, String> a : CheckoutRoutes.addresses(u))
			if (a.get("infoid").equals(String.valueOf(r.param("ship_to_info_id")).trim()))
				o.shipTo = a;
		if (o.shipTo == null)
			throw ShopServer.fail("Choose a shipping address");
		o.shipping = shipping;
		for (Line l : u.cart) {
			double unit = l.product.unitPrice(l.attribute);
			String image = r.image(l.product.images.get(0));
			x.open("product").tags("product_id", l.product.id, "product_name", l.product.name,
					"product_full_image", image, "product_description", l.product.description,
					"product_thumb_image", image, "product_price_float", money(unit), "quantity", l.quantity,
					"subtotal", CartRoutes.price(r, unit * l.quantity)).close("product");
			o.lines.add(l);
		}
		double[] t = CartRoutes.totals(r, x, u, shipping == null ? 0 : shipping.rate);
		o.subtotal = t[0];
		o.tax = t[1];
		o.discount = t[2];
		o.shippingFee = t[3];
		o.total = t[4];
		return o;
	}

	static Shipping shipping(Request r) {
		Shipping s = r.cat.shipping(r.param("shipping_rate_id"));
		if (s == null)
			throw ShopServer.fail("Choose a shipping method");
		return s;
	}

	static Payment payment(Request r) {
		Payment p = r.cat.payment(r.param("payment_method_id"));
		if (p == null)
			throw ShopServer.fail("Choose a payment method");
		return p;
	}

	static String shipper(Request r, Shipping s) {
		return s.name + " (" + CartRoutes.price(r, s.rate) + ")";
	}

	/** The order as the confirmation screens read it: order_detail in order_detail, then the customer. */
	static void detail(Request r, Xml x, Order o) {
		x.open("order_detail").open("order_detail")
				.tags("payment_method", o.payment.name, "shipping_info", shipper(r, o.shipping))
				.open("vendor_information").tags("vendor_info", r.cat.vendor.get("name") + ", "
						+ r.cat.vendor.get("address"), "vendor_fullimage", r.image(r.cat.vendor.get("image")))
				.close("vendor_information").open("purchase_order")
				.tag("order_info", "Order " + o.number + ", " + o.date + ", " + o.status).close("purchase_order")
				.open("order_items").open("group_name")
				.tags("group", "Order Items", "product_name", "Product", "qty", "Quantity", "total", "Price");
		for (Line l : o.lines) {
			double unit = l.product.unitPrice(l.attribute);
			x.open("product1").tags("product_sku", l.product.sku, "product_name", l.product.name,
					"product_quantity", l.quantity, "product_item_price", CartRoutes.price(r, unit),
					"product_final_price", CartRoutes.price(r, unit * l.quantity), "product_attribute", l.attribute)
					.close("product1");
		}
		x.close("group_name").close("order_items").open("order_amount").tags("order_subtotal",
				CartRoutes.price(r, o.subtotal), "shipping_fee", CartRoutes.price(r, o.shippingFee), "coupon_discount",
				CartRoutes.price(r, o.discount), "order_tax", CartRoutes.price(r, o.tax), "order_total",
				CartRoutes.price(r, o.total)).close("order_amount").close("order_detail");
		x.open("customer_information").open("group_name").tag("group", "Customer Information");
		fields(r, x, "bill_to", CheckoutRoutes.BILL_TO, o.billTo);
		fields(r, x, "ship_to", CheckoutRoutes.SHIP_TO, o.shipTo);
		x.close("group_name").close("customer_information").close("order_detail");
	}

	static void fields(Request r, Xml x, String tag, String group, Map<String, String> a) {
		x.open(tag).tag("group", group);
		for (Field f : r.cat.fields)
			x.open("field").tags("field_name", f.name, "value", value(r, a, f.title)).close("field");
		x.close(tag);
	}

	/** An address's value for a form field, countries and states by name. */
	static String value(Request r, Map<String, String> a, String title) {
		Catalogue.Country k = r.cat.country(a.get("country"));
		String v = a.get(title);
		return k == null ? v : title.equals("country") ? k.name : title.equals("state") ? k.states.getOrDefault(v, v) : v;
	}
}
