// Stand-in for the shop's web service: the stand-in shop server's catalogue routes (the shop's
// config and its featured products).
package shop;

import java.util.Map;

import shop.Catalogue.Product;
import shop.ShopServer.Request;
import shop.ShopServer.Xml;

final class CatalogueRoutes {

	static void register(ShopServer s) {
		s.route("product/getconfig", CatalogueRoutes::config);
		s.route("product/feature", CatalogueRoutes::feature);
	}

	/** product/getconfig: one <config> with the catalogue's config values. */
	static void config(Request r, Xml x) {
		x.open("config");
		for (Map.Entry<String, String> e : r.cat.config.entrySet())
			x.tag(e.getKey(), e.getValue());
		x.close("config");
	}

	/** product/feature: the products marked featured. */
	static void feature(Request r, Xml x) {
		x.open("products");
		for (Product p : r.cat.products.values())
			if (p.featured)
				summary(r, x, p);
		x.close("products");
	}

	/** One <product> with the tags the product lists read (featured, a category's, search). */
	static void summary(Request r, Xml x, Product p) {
		String image = r.image(p.images.get(0));
		x.open("product").tags("product_id", p.id, "product_name", p.name, "product_desc", p.description,
				"product_thumb_image", image, "product_full_image", image,
				"gross_price", r.cat.currency() + ShopServer.money(p.gross()),
				"discount_amount", ShopServer.money(p.discount), "tax_rate", ShopServer.money(p.tax),
				"after_tax_amount", ShopServer.money(p.gross()), "currency_symbol", r.cat.currency(),
				"product_view", r.cat.config.get("product_view"), "category_id", p.category.id,
				"product_in_stock", p.stock, "rating", p.rating(), "votes", p.reviews.size(), "no_sub_pro", 0)
				.close("product");
	}
}
